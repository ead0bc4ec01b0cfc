/*
 * Mutable option entry whose public flags are read and flipped directly by callers, with its name
 * fixed at construction.
 */
package com.fendato.xishuashua.model;

/**
 * 顺风车-详情页面颜色、尺码、款式相关
 */
public class ParameterEntity {
    public boolean enable = true; //是否可选：默认为true
    public boolean selected = false; //是否被选中：默认为false
    public String name;

    public ParameterEntity(String name) {
        this.name = name;
    }
}

/*
 * Holds a version string as a public static constant.
 */
package com.fendato.xishuashua.ui.my.aftersale;

/**
 * 配置
 */
public class GPUVideoConst {

    public static final String Version = "1.1.0";
}

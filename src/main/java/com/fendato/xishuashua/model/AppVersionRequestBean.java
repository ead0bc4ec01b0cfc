/*
 * Holds a single platform string, set only by the constructor, with no getter.
 */
package com.fendato.xishuashua.model;

public class AppVersionRequestBean {
    private String platform;

    public AppVersionRequestBean(String platform) {
        this.platform = platform;
    }

}

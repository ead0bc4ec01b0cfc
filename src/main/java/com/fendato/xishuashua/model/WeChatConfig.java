/*
 * Carries one String, microWxMiniId, which stays null until its setter is called.
 */
package com.fendato.xishuashua.model;

public class WeChatConfig {

    private String microWxMiniId;

    public String getMicroWxMiniId() {
        return microWxMiniId;
    }

    public void setMicroWxMiniId(String microWxMiniId) {
        this.microWxMiniId = microWxMiniId;
    }
}

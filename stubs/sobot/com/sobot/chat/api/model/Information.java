/*
 * Plain stand-in for the Sobot customer-service chat SDK (com.sobot.chat, not served by Maven Central),
 * written from the app's callers: the settings a chat is opened with.
 */
package com.sobot.chat.api.model;

import java.io.Serializable;

public class Information implements Serializable {

    private String appkey;
    private String uid;
    private boolean showSatisfaction = true;

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isShowSatisfaction() {
        return showSatisfaction;
    }

    public void setShowSatisfaction(boolean showSatisfaction) {
        this.showSatisfaction = showSatisfaction;
    }
}

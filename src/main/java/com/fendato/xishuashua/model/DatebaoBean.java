/*
 * Holds an older reply whose list sits under data rather than under result, each entry carrying a
 * home url and a share url.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

/**
 * Older code/message/data reply.
 */
public class DatebaoBean implements Serializable {

    private int code;
    private String message;
    /**
     * The list reference passes through as is and stays null until set.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String homeUrl;
        private String shareUrl;

        public String getHomeUrl() {
            return homeUrl;
        }

        public void setHomeUrl(String homeUrl) {
            this.homeUrl = homeUrl;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
    }
}

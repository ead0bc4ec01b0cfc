/*
 * Holds the home page entry channels as a code, a message and a list of entries, each pairing a
 * title with an int channel id.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

/**
 * 首页入口频道 (paActivity/selChannelInfo).
 */
public class ChannelInfo implements Serializable {

    private int code;
    private String message;
    /**
     * The list reference passes through as is and stays null until set.
     */
    private List<ResultBean> result;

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

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        private String title;
        /**
         * A primitive int, so an entry without an id reads 0.
         */
        private int channelid;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getChannelid() {
            return channelid;
        }

        public void setChannelid(int channelid) {
            this.channelid = channelid;
        }
    }
}

/*
 * Holds the latest-version reply: a code and message around a result that carries only the newest
 * version string.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;

/**
 * 版本信息 (assist/queryAppVersionInfo).
 */
public class AppVersionBean implements Serializable {

    private int code;
    private String message;
    private ResultBean result;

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

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * latestVersion is dotted, e.g. "1.2.10".
     */
    public static class ResultBean implements Serializable {

        /**
         * A plain string, so versions need a numeric compare part by part: as text "1.2.10" sorts
         * before "1.2.9", though 10 is greater than 9.
         */
        private String latestVersion;

        public String getLatestVersion() {
            return latestVersion;
        }

        public void setLatestVersion(String latestVersion) {
            this.latestVersion = latestVersion;
        }
    }
}

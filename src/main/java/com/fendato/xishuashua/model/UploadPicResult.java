/*
 * Carries the image upload reply: a status code, a message and one result with two references to
 * the stored image.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;

/**
 * 上传图片的返回 (pmCos/uploadImageToCos).
 */
public class UploadPicResult implements Serializable {

    private int code;
    private String message;
    /**
     * Null when the reply has no result, so check it before reading either URL.
     */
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

    public static class ResultBean implements Serializable {

        /**
         * miniUrl and url are independent strings; nothing here derives one from the other.
         */
        private String miniUrl;
        private String url;

        public String getMiniUrl() {
            return miniUrl;
        }

        public void setMiniUrl(String miniUrl) {
            this.miniUrl = miniUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

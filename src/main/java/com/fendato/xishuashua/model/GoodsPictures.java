/*
 * Holds the media list for one product: each entry pairs an integer kind with a URL. The outer
 * bean keeps the reply status beside the list, and the entries are Serializable so the whole reply
 * can be serialized together.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

/**
 * 商品图片 (paGoods/selCspumedia). type 3 is a video, the others pictures.
 */
public class GoodsPictures implements Serializable {

    private int code;
    private String message;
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

        /**
         * The kind is only a number here; nothing checks it or the URL, and either may be 0 or
         * null when unset.
         */
        private int type;
        private String url;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

/*
 * Holds a product search reply as a list of hits, each with a picture URL, title, status, lowest
 * price, lowest return and cspuId. The getters hand back the stored list and values unchanged, so
 * an empty list means no hits and a null list means none was set.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索商品 (paHome/selCloudSpuInfoByCloudSpuTitle).
 */
public class HomeSearchBean implements Serializable {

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

        private String picUrl;
        private String title;
        /**
         * status is a bare int whose values this class does not define; it reads 0 when unset.
         */
        private int status;
        /**
         * minPrice and minimumReturn are separate ints; neither is computed from the other here.
         */
        private int minPrice;
        private int minimumReturn;
        private int cspuId;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(int minPrice) {
            this.minPrice = minPrice;
        }

        public int getMinimumReturn() {
            return minimumReturn;
        }

        public void setMinimumReturn(int minimumReturn) {
            this.minimumReturn = minimumReturn;
        }

        public int getCspuId() {
            return cspuId;
        }

        public void setCspuId(int cspuId) {
            this.cspuId = cspuId;
        }
    }
}

/*
 * Carries the pre-order payment reply: a status code, a message and one result. Both payment flows
 * share this single result type, so for any one reply the fields that reply does not carry stay
 * null. Nothing here builds, checks or signs the values.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;

/**
 * 下单支付参数 (paPay/preOrderForAliPay, paPay/preOrderForWechatPay).
 */
public class ResultPay implements Serializable {

    private int code;
    private String message;
    /**
     * Null when not set; check code before reading it.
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

    /**
     * orderStr is the Alipay order string; the others are the WeChat pay request fields.
     */
    public static class ResultBean implements Serializable {

        /**
         * One opaque string passed on as received; this class does not split or check it.
         */
        private String orderStr;
        private String appId;
        private String partnerId;
        private String prePayId;
        private String nonceStr;
        /**
         * Kept as a String, not a number, so it is handed on exactly as received, with no parsing
         * or overflow.
         */
        private String timestamp;
        /**
         * Stored verbatim and never recomputed or verified here, so it only matches the other
         * fields if they too are passed on unchanged.
         */
        private String sign;

        public String getOrderStr() {
            return orderStr;
        }

        public void setOrderStr(String orderStr) {
            this.orderStr = orderStr;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public String getPrePayId() {
            return prePayId;
        }

        public void setPrePayId(String prePayId) {
            this.prePayId = prePayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}

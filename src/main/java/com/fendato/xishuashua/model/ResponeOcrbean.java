/*
 * Carries the identity-information reply: a status code, a message and one result with a name and
 * an identity number.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;

/**
 * 实名信息 (paOcr/selOneOcr).
 */
public class ResponeOcrbean implements Serializable {

    private int code;
    private String message;
    /**
     * Null until set; code and message can still be read when it is missing.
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

        private String name;
        /**
         * Kept as a String, so leading zeros and any non-digit characters survive; no format check
         * is done.
         */
        private String identityNo;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdentityNo() {
            return identityNo;
        }

        public void setIdentityNo(String identityNo) {
            this.identityNo = identityNo;
        }
    }
}

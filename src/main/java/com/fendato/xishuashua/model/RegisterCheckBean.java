/*
 * Carries the registration-check reply: a status code, a message and one result holding a user
 * status, an order id and a type.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;

/**
 * 注册用户检查 (paLogin/registerUserCheck).
 */
public class RegisterCheckBean implements Serializable {

    private int code;
    private String message;
    /**
     * Null when the reply carries no result, so check it before reading userStatus, orderId or
     * type.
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
         * Plain int whose values are interpreted by callers; it reads 0 when absent.
         */
        private int userStatus;
        /**
         * Text identifier kept as received; null when not set.
         */
        private String orderId;
        private int type;

        public int getUserStatus() {
            return userStatus;
        }

        public void setUserStatus(int userStatus) {
            this.userStatus = userStatus;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}

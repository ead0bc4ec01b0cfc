/*
 * Holds one reply of the order-count call: a status code and message plus a nested object with
 * four order counts, one per stage from waiting for payment to received. The outer object only
 * carries the result; the counts live in ResultBean and are reached through getResult.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;

/**
 * 各类型订单数 (paOrder/orderStatusCountNew).
 */
public class OrderStatusCountBean implements Serializable {

    private int code;
    private String message;
    /**
     * Stays null until setResult is called, so callers that read counts through getResult must
     * check it first.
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
     * Serializable like the outer class, so serializing a whole reply also carries the nested
     * counts.
     */
    public static class ResultBean implements Serializable {

        /**
         * Each count is a plain int, so a count that was never set reads as 0, the same as a real
         * zero.
         */
        private int waitPayCount;
        private int waitSendCount;
        private int waitReceiveCount;
        private int receiveCount;

        public int getWaitPayCount() {
            return waitPayCount;
        }

        public void setWaitPayCount(int waitPayCount) {
            this.waitPayCount = waitPayCount;
        }

        public int getWaitSendCount() {
            return waitSendCount;
        }

        public void setWaitSendCount(int waitSendCount) {
            this.waitSendCount = waitSendCount;
        }

        public int getWaitReceiveCount() {
            return waitReceiveCount;
        }

        public void setWaitReceiveCount(int waitReceiveCount) {
            this.waitReceiveCount = waitReceiveCount;
        }

        public int getReceiveCount() {
            return receiveCount;
        }

        public void setReceiveCount(int receiveCount) {
            this.receiveCount = receiveCount;
        }
    }
}

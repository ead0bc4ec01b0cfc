/*
 * Holds the reply of the pay status call: a code and message wrapping one payment record with a
 * success flag, payId, receiver, pay method, amount and trade time. The outer code and the inner
 * tradeResult are separate values, so each must be read on its own.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;

/**
 * 支付状态 (paPay/selPayStatus).
 */
public class PayStatusBean implements Serializable {

    private int code;
    private String message;
    /**
     * Null until set, so the payment record is only there when the reply carried one.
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
         * A boolean, so a reply that leaves it unset reads as false, the same as a failed trade.
         */
        private boolean tradeResult;
        private String payId;
        private String receiver;
        private String payMethod;
        /**
         * amount is an int with no unit applied in this class.
         */
        private int amount;
        /**
         * tradeTime stays a String; nothing here parses or checks it.
         */
        private String tradeTime;

        public boolean isTradeResult() {
            return tradeResult;
        }

        public void setTradeResult(boolean tradeResult) {
            this.tradeResult = tradeResult;
        }

        public String getPayId() {
            return payId;
        }

        public void setPayId(String payId) {
            this.payId = payId;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getPayMethod() {
            return payMethod;
        }

        public void setPayMethod(String payMethod) {
            this.payMethod = payMethod;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getTradeTime() {
            return tradeTime;
        }

        public void setTradeTime(String tradeTime) {
            this.tradeTime = tradeTime;
        }
    }
}

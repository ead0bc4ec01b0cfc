/*
 * Holds a user's trade history reply, with code and message beside a list of trade records. Each
 * record has an id, trade and pay type text, flow, amount, the resulting balance and a creation
 * time. The classes only store and return values, and the list getter returns the stored list
 * itself rather than a copy.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

/**
 * 用户交易记录 (paUserAccount/selAppUserTrade).
 */
public class AppUserTradeBean implements Serializable {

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

        private String userTradeId;
        private String tradeType;
        /**
         * An int code whose meaning comes from the reply, not from this class; an absent value
         * reads as 0.
         */
        private int flow;
        /**
         * amount and balance are ints, so they carry whole numbers only, and any value outside int
         * range cannot be held here.
         */
        private int amount;
        private int balance;
        private String payType;
        /**
         * Stored as received text; ordering records by time needs parsing elsewhere.
         */
        private String createTime;

        public String getUserTradeId() {
            return userTradeId;
        }

        public void setUserTradeId(String userTradeId) {
            this.userTradeId = userTradeId;
        }

        public String getTradeType() {
            return tradeType;
        }

        public void setTradeType(String tradeType) {
            this.tradeType = tradeType;
        }

        public int getFlow() {
            return flow;
        }

        public void setFlow(int flow) {
            this.flow = flow;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getBalance() {
            return balance;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}

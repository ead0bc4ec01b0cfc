/*
 * Holds the detail of one benefit record: a code, a message and a single result object rather than
 * a list, carrying the record's name, amount, flow, time, resulting balance and order id.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;

/**
 * 明细详情 (paBenefit/selAppUserBenefitTradeInfoDetail).
 */
public class BenefitTradeInfoDetailBean implements Serializable {

    private int code;
    private String message;
    /**
     * A single object here, unlike the list in the record list reply; it is null until set.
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
     * flow: 1 order, 2 transfer.
     */
    public static class ResultBean implements Serializable {

        private String tradeName;
        /**
         * amount and afterBalance are ints with no unit stored beside them; unset they read 0.
         */
        private int amount;
        private int flow;
        private String createTime;
        private int afterBalance;
        /**
         * The nested comment ties flow 1 to orders; for a record with another flow this class does
         * not say what orderId holds, and an unset String stays null.
         */
        private String orderId;

        public String getTradeName() {
            return tradeName;
        }

        public void setTradeName(String tradeName) {
            this.tradeName = tradeName;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getFlow() {
            return flow;
        }

        public void setFlow(int flow) {
            this.flow = flow;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getAfterBalance() {
            return afterBalance;
        }

        public void setAfterBalance(int afterBalance) {
            this.afterBalance = afterBalance;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }
}

/*
 * Holds the reply that says how a user may withdraw, shared by the balance and coin variants: code
 * and message around a single result of two int flags.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;

/**
 * 提现方式 (paChenCoin/queryAppUserBalanceRollOutWay, paChenCoin/queryAppUserChenCoinRollOutWay).
 */
public class BalanceRollOutWayBean implements Serializable {

    private int code;
    private String message;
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
     * rollOutWay 0: not configured. isBindingCard 1: a card is bound, -1: none.
     */
    public static class ResultBean implements Serializable {

        private int rollOutWay;
        /**
         * Because 0 is the int default, an omitted value reads as 0, which is neither the bound
         * (1) case nor the none (-1) case, so checks should test each value explicitly.
         */
        private int isBindingCard;

        public int getRollOutWay() {
            return rollOutWay;
        }

        public void setRollOutWay(int rollOutWay) {
            this.rollOutWay = rollOutWay;
        }

        public int getIsBindingCard() {
            return isBindingCard;
        }

        public void setIsBindingCard(int isBindingCard) {
            this.isBindingCard = isBindingCard;
        }
    }
}

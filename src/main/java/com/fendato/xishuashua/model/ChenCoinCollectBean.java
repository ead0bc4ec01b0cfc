/*
 * Holds a coin-detail summary reply: a status code, a message and one ResultBean whose fields
 * cover balances, totals, refunds, settlements and transfer records. Both classes only store
 * values, with no checks and no arithmetic, so no figure such as totalGetChenCoin is ever derived
 * from the others here. Many fields are typed Object, so callers must check the runtime type
 * before casting. For Java serialization, the objects put in those fields must themselves be
 * serializable.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;

/**
 * 秀币明细
 */
public class ChenCoinCollectBean implements Serializable {

    private int code;
    private String message;
    /**
     * Null until setResult is called, so getResult may return null even when code and message are
     * set.
     */
    private ResultBean result;          //秀币明细概况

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
     * Mixes Object fields, which read null when unset, with int fields, which read 0. A caller
     * must therefore test each field against the right empty value for its type.
     */
    public static class ResultBean implements Serializable {

        /**
         * Declared as Object rather than a number type, so it can hold anything. Code reading it
         * must check that it is, for example, a Number before doing arithmetic with it.
         */
        private Object usableChenCoin;      //可用秀币
        private Object userId;
        private Object totalGetChenCoin;    //累计获得秀币
        private Object stayChenCoin;         // 待结算秀币
        private Object todayForecastChenCoin; //本日预决算秀币
        private Object todayWinNumberChenCoin;  //本日中奖秀币
        /**
         * The fields from here through turnBalanceRefund are ints and need no cast. turnNumber,
         * stayDealChenCoin, turnMoney, createTime and dealTime further down are Object again.
         */
        private int totalSpendOrIncome;
        private int orderRefund;
        private int orderSettle;
        private int stayTurnUsable;
        private int turnBalance;
        private int turnBalanceRefund;  //退还余额部分
        private Object turnNumber;
        private Object stayDealChenCoin;  //待处理秀币
        /**
         * turnType and turnStatus are plain int codes with no range check, and this class defines
         * no constants for their values.
         */
        private int turnType;
        private Object turnMoney;
        /**
         * The times are kept as Object, so this class imposes no date type or format; callers must
         * convert whatever value is stored.
         */
        private Object createTime;
        private Object dealTime;
        private int turnStatus;
        /**
         * Stored independently of turnBankRefund; the class computes no net amount from the two.
         */
        private int turnBank;               //提现 秀币部分
        private int turnBankRefund;         //退还秀币部分

        public int getTurnBank() {
            return turnBank;
        }

        public void setTurnBank(int turnBank) {
            this.turnBank = turnBank;
        }

        public int getTurnBankRefund() {
            return turnBankRefund;
        }

        public void setTurnBankRefund(int turnBankRefund) {
            this.turnBankRefund = turnBankRefund;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public Object getUsableChenCoin() {
            return usableChenCoin;
        }

        public void setUsableChenCoin(Object usableChenCoin) {
            this.usableChenCoin = usableChenCoin;
        }

        public Object getTotalGetChenCoin() {
            return totalGetChenCoin;
        }

        public void setTotalGetChenCoin(Object totalGetChenCoin) {
            this.totalGetChenCoin = totalGetChenCoin;
        }

        public Object getStayChenCoin() {
            return stayChenCoin;
        }

        public void setStayChenCoin(Object stayChenCoin) {
            this.stayChenCoin = stayChenCoin;
        }

        public Object getTodayForecastChenCoin() {
            return todayForecastChenCoin;
        }

        public void setTodayForecastChenCoin(Object todayForecastChenCoin) {
            this.todayForecastChenCoin = todayForecastChenCoin;
        }

        public Object getTodayWinNumberChenCoin() {
            return todayWinNumberChenCoin;
        }

        public void setTodayWinNumberChenCoin(Object todayWinNumberChenCoin) {
            this.todayWinNumberChenCoin = todayWinNumberChenCoin;
        }

        public int getTotalSpendOrIncome() {
            return totalSpendOrIncome;
        }

        public void setTotalSpendOrIncome(int totalSpendOrIncome) {
            this.totalSpendOrIncome = totalSpendOrIncome;
        }

        public int getOrderRefund() {
            return orderRefund;
        }

        public void setOrderRefund(int orderRefund) {
            this.orderRefund = orderRefund;
        }

        public int getOrderSettle() {
            return orderSettle;
        }

        public void setOrderSettle(int orderSettle) {
            this.orderSettle = orderSettle;
        }

        public int getStayTurnUsable() {
            return stayTurnUsable;
        }

        public void setStayTurnUsable(int stayTurnUsable) {
            this.stayTurnUsable = stayTurnUsable;
        }

        public int getTurnBalance() {
            return turnBalance;
        }

        public void setTurnBalance(int turnBalance) {
            this.turnBalance = turnBalance;
        }

        public int getTurnBalanceRefund() {
            return turnBalanceRefund;
        }

        public void setTurnBalanceRefund(int turnBalanceRefund) {
            this.turnBalanceRefund = turnBalanceRefund;
        }

        public Object getTurnNumber() {
            return turnNumber;
        }

        public void setTurnNumber(Object turnNumber) {
            this.turnNumber = turnNumber;
        }

        public Object getStayDealChenCoin() {
            return stayDealChenCoin;
        }

        public void setStayDealChenCoin(Object stayDealChenCoin) {
            this.stayDealChenCoin = stayDealChenCoin;
        }

        public int getTurnType() {
            return turnType;
        }

        public void setTurnType(int turnType) {
            this.turnType = turnType;
        }

        public Object getTurnMoney() {
            return turnMoney;
        }

        public void setTurnMoney(Object turnMoney) {
            this.turnMoney = turnMoney;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getDealTime() {
            return dealTime;
        }

        public void setDealTime(Object dealTime) {
            this.dealTime = dealTime;
        }

        public int getTurnStatus() {
            return turnStatus;
        }

        public void setTurnStatus(int turnStatus) {
            this.turnStatus = turnStatus;
        }
    }
}

/*
 * Holds one response made of an int code, a message string and a single nested ResultBean record
 * of per-user coin figures, with a plain getter and setter for each field. Both the outer class
 * and ResultBean implement Serializable. Java serialization of an instance therefore works only if
 * every value put into the Object-typed fields is also serializable. No method checks or
 * transforms a value, and each getter returns exactly what the matching setter stored.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;

public class ChengCoinDataBean implements Serializable {

    /**
     * Reads as 0 when never set, since int fields default to 0. The class gives no meaning to any
     * particular code value.
     */
    private int code;
    private String message;
    /**
     * Null until setResult is called, so callers must check it before reading any coin figure.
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
     * Record of one user's coin counts. Its int fields read as 0 and its Object fields as null
     * until set, so for the int fields an absent value cannot be told apart from a real zero.
     */
    public static class ResultBean implements Serializable {

        private int userId;
        private int usableChenCoin;
        private int totalGetChenCoin;
        private int stayChenCoin;
        private int todayForecastChenCoin;
        private int todayWinNumberChenCoin;
        /**
         * This field and the other Object-typed fields accept a value of any type. A reader must
         * check or cast the runtime type before using it.
         */
        private Object totalSpendOrIncome;
        private Object orderRefund;
        private Object orderSettle;
        private Object stayTurnUsable;
        private Object turnBalance;
        private Object turnBalanceRefund;
        private Object turnNumber;
        private Object stayDealChenCoin;
        /**
         * turnType and turnStatus are plain ints with no range check, so any int, including a
         * negative one, is stored as given.
         */
        private int turnType;
        private Object turnMoney;
        /**
         * Stores the reference as passed, including null, with no copy or conversion.
         */
        private Object createTime;
        private Object dealTime;
        private int turnStatus;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getUsableChenCoin() {
            return usableChenCoin;
        }

        public void setUsableChenCoin(int usableChenCoin) {
            this.usableChenCoin = usableChenCoin;
        }

        public int getTotalGetChenCoin() {
            return totalGetChenCoin;
        }

        public void setTotalGetChenCoin(int totalGetChenCoin) {
            this.totalGetChenCoin = totalGetChenCoin;
        }

        public int getStayChenCoin() {
            return stayChenCoin;
        }

        public void setStayChenCoin(int stayChenCoin) {
            this.stayChenCoin = stayChenCoin;
        }

        public int getTodayForecastChenCoin() {
            return todayForecastChenCoin;
        }

        public void setTodayForecastChenCoin(int todayForecastChenCoin) {
            this.todayForecastChenCoin = todayForecastChenCoin;
        }

        public int getTodayWinNumberChenCoin() {
            return todayWinNumberChenCoin;
        }

        public void setTodayWinNumberChenCoin(int todayWinNumberChenCoin) {
            this.todayWinNumberChenCoin = todayWinNumberChenCoin;
        }

        /**
         * Returns the stored reference itself. If the stored object is mutable, changes made
         * through the returned reference show through this bean.
         */
        public Object getTotalSpendOrIncome() {
            return totalSpendOrIncome;
        }

        public void setTotalSpendOrIncome(Object totalSpendOrIncome) {
            this.totalSpendOrIncome = totalSpendOrIncome;
        }

        public Object getOrderRefund() {
            return orderRefund;
        }

        public void setOrderRefund(Object orderRefund) {
            this.orderRefund = orderRefund;
        }

        public Object getOrderSettle() {
            return orderSettle;
        }

        public void setOrderSettle(Object orderSettle) {
            this.orderSettle = orderSettle;
        }

        public Object getStayTurnUsable() {
            return stayTurnUsable;
        }

        public void setStayTurnUsable(Object stayTurnUsable) {
            this.stayTurnUsable = stayTurnUsable;
        }

        public Object getTurnBalance() {
            return turnBalance;
        }

        public void setTurnBalance(Object turnBalance) {
            this.turnBalance = turnBalance;
        }

        public Object getTurnBalanceRefund() {
            return turnBalanceRefund;
        }

        public void setTurnBalanceRefund(Object turnBalanceRefund) {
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

/*
 * Carries a monthly and daily sales summary for one user: a code, a message and a single
 * ResultBean. Sales amounts are ints, while every field whose name ends in Num is typed Object, so
 * it holds whatever value was assigned, of any type, or null. Nothing here computes totals or
 * checks one figure against another.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;

public class TotalMonthlySalesBean implements Serializable {

    /**
     * Null until setResult is called; check it before reading any figure.
     */
    private ResultBean result;
    private String message;
    private int code;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public static class ResultBean {

        /**
         * Object-typed fields need a null and instanceof check before casting; if a Double 3.0 is
         * stored, casting to Integer throws ClassCastException, while ((Number) value).intValue()
         * gives 3.
         */
        private Object completeGoodsNum;
        /**
         * Each int amount defaults to 0, so a missing amount and a real zero look alike; summing
         * several into an int can overflow past 2147483647, so large totals need a long.
         */
        private int haveSignForSales;
        private int monthCompleteSales;
        private Object monthPersonNum;
        private int monthPersonSales;
        private int monthRefundSales;
        private Object monthTeamNum;
        private int monthTeamSales;
        /**
         * Kept as its own value; nothing here checks that it equals monthPersonSales plus
         * monthTeamSales, so 300 and 200 need not pair with 500.
         */
        private int monthTotalSales;
        private Object monthWinTotalNum;
        private Object receivedNum;
        private Object refundGoodsNum;
        private Object stayDeGoodsNum;
        private Object stayOfGoodsNum;
        private int stayPutGoodSales;
        private int staySendGoodSales;
        /**
         * The two WinNumber counts are ints, unlike the Object-typed Num fields, so they never
         * need casting.
         */
        private int todayPersonWinNumber;
        private int todayTeamWinNumber;
        private int totalSales;
        /**
         * userId is a primitive int here, unlike the nullable Integer in the team and ranking
         * models, so an unset id reads 0 rather than null.
         */
        private int userId;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getTodayPersonWinNumber() {
            return todayPersonWinNumber;
        }

        public void setTodayPersonWinNumber(int todayPersonWinNumber) {
            this.todayPersonWinNumber = todayPersonWinNumber;
        }

        public int getTodayTeamWinNumber() {
            return todayTeamWinNumber;
        }

        public void setTodayTeamWinNumber(int todayTeamWinNumber) {
            this.todayTeamWinNumber = todayTeamWinNumber;
        }

        public int getTotalSales() {
            return totalSales;
        }

        public void setTotalSales(int totalSales) {
            this.totalSales = totalSales;
        }

        public int getMonthTotalSales() {
            return monthTotalSales;
        }

        public void setMonthTotalSales(int monthTotalSales) {
            this.monthTotalSales = monthTotalSales;
        }

        public int getMonthPersonSales() {
            return monthPersonSales;
        }

        public void setMonthPersonSales(int monthPersonSales) {
            this.monthPersonSales = monthPersonSales;
        }

        public int getMonthTeamSales() {
            return monthTeamSales;
        }

        public void setMonthTeamSales(int monthTeamSales) {
            this.monthTeamSales = monthTeamSales;
        }

        public int getStaySendGoodSales() {
            return staySendGoodSales;
        }

        public void setStaySendGoodSales(int staySendGoodSales) {
            this.staySendGoodSales = staySendGoodSales;
        }

        public int getStayPutGoodSales() {
            return stayPutGoodSales;
        }

        public void setStayPutGoodSales(int stayPutGoodSales) {
            this.stayPutGoodSales = stayPutGoodSales;
        }

        public int getHaveSignForSales() {
            return haveSignForSales;
        }

        public void setHaveSignForSales(int haveSignForSales) {
            this.haveSignForSales = haveSignForSales;
        }

        public int getMonthCompleteSales() {
            return monthCompleteSales;
        }

        public void setMonthCompleteSales(int monthCompleteSales) {
            this.monthCompleteSales = monthCompleteSales;
        }

        public int getMonthRefundSales() {
            return monthRefundSales;
        }

        public void setMonthRefundSales(int monthRefundSales) {
            this.monthRefundSales = monthRefundSales;
        }

        /**
         * Returns the stored Object unchanged, possibly null; the caller must handle type and null
         * itself, as with the other Object getters below.
         */
        public Object getMonthWinTotalNum() {
            return monthWinTotalNum;
        }

        public void setMonthWinTotalNum(Object monthWinTotalNum) {
            this.monthWinTotalNum = monthWinTotalNum;
        }

        public Object getMonthPersonNum() {
            return monthPersonNum;
        }

        public void setMonthPersonNum(Object monthPersonNum) {
            this.monthPersonNum = monthPersonNum;
        }

        public Object getMonthTeamNum() {
            return monthTeamNum;
        }

        public void setMonthTeamNum(Object monthTeamNum) {
            this.monthTeamNum = monthTeamNum;
        }

        public Object getStayOfGoodsNum() {
            return stayOfGoodsNum;
        }

        public void setStayOfGoodsNum(Object stayOfGoodsNum) {
            this.stayOfGoodsNum = stayOfGoodsNum;
        }

        public Object getStayDeGoodsNum() {
            return stayDeGoodsNum;
        }

        public void setStayDeGoodsNum(Object stayDeGoodsNum) {
            this.stayDeGoodsNum = stayDeGoodsNum;
        }

        public Object getReceivedNum() {
            return receivedNum;
        }

        public void setReceivedNum(Object receivedNum) {
            this.receivedNum = receivedNum;
        }

        public Object getCompleteGoodsNum() {
            return completeGoodsNum;
        }

        public void setCompleteGoodsNum(Object completeGoodsNum) {
            this.completeGoodsNum = completeGoodsNum;
        }

        public Object getRefundGoodsNum() {
            return refundGoodsNum;
        }

        public void setRefundGoodsNum(Object refundGoodsNum) {
            this.refundGoodsNum = refundGoodsNum;
        }
    }
}

/*
 * Holds a status code, a message and one nested ResultBean of integer counters, each reached
 * through a plain getter and setter pair with no checks and no derived values. The outer class and
 * ResultBean both implement Serializable, so a filled instance, its result included, can go
 * through Java serialization. No setter touches any field other than its own, so the counters stay
 * exactly as set.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;

public class OrderCountKindBean implements Serializable {

    /**
     * Null until setResult is called, so callers reading counters through getResult must handle
     * that case first.
     */
    private ResultBean result;
    /**
     * Primitive, so an instance whose setCode was never called reports 0 rather than an absent
     * value.
     */
    private int code;
    private String message;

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
     * Flat record of seventeen int counters, each 0 by default. Nothing keeps related counters
     * consistent: with monthTotalSales set to 10, monthPersonSales to 4 and monthTeamSales to 5,
     * all three values are stored and returned unchanged.
     */
    public static class ResultBean implements Serializable {

        private int userId;
        private int todayPersonWinNumber;
        private int todayTeamWinNumber;
        /**
         * Sales values are 32-bit ints, so nothing above 2147483647 can be held and there is no
         * fractional part.
         */
        private int totalSales;
        private int monthTotalSales;
        private int monthPersonSales;
        private int monthTeamSales;
        private int monthCompleteSales;
        private int monthRefundSales;
        private int monthWinTotalNum;
        private int monthPersonNum;
        private int monthTeamNum;
        private int stayOfGoodsNum;
        private int stayDeGoodsNum;
        private int completeGoodsNum;
        private int receivedNum;
        private int refundGoodsNum;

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

        public int getMonthWinTotalNum() {
            return monthWinTotalNum;
        }

        public void setMonthWinTotalNum(int monthWinTotalNum) {
            this.monthWinTotalNum = monthWinTotalNum;
        }

        public int getMonthPersonNum() {
            return monthPersonNum;
        }

        public void setMonthPersonNum(int monthPersonNum) {
            this.monthPersonNum = monthPersonNum;
        }

        public int getMonthTeamNum() {
            return monthTeamNum;
        }

        public void setMonthTeamNum(int monthTeamNum) {
            this.monthTeamNum = monthTeamNum;
        }

        public int getStayOfGoodsNum() {
            return stayOfGoodsNum;
        }

        public void setStayOfGoodsNum(int stayOfGoodsNum) {
            this.stayOfGoodsNum = stayOfGoodsNum;
        }

        public int getStayDeGoodsNum() {
            return stayDeGoodsNum;
        }

        public void setStayDeGoodsNum(int stayDeGoodsNum) {
            this.stayDeGoodsNum = stayDeGoodsNum;
        }

        /**
         * The receivedNum accessors come before those for completeGoodsNum, unlike the field
         * order; the order has no effect on behaviour.
         */
        public int getReceivedNum() {
            return receivedNum;
        }

        public void setReceivedNum(int receivedNum) {
            this.receivedNum = receivedNum;
        }

        public int getCompleteGoodsNum() {
            return completeGoodsNum;
        }

        public void setCompleteGoodsNum(int completeGoodsNum) {
            this.completeGoodsNum = completeGoodsNum;
        }

        public int getRefundGoodsNum() {
            return refundGoodsNum;
        }

        public void setRefundGoodsNum(int refundGoodsNum) {
            this.refundGoodsNum = refundGoodsNum;
        }
    }
}

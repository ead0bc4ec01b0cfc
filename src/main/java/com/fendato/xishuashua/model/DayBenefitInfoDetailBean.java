/*
 * Models a single-record response: an int code, a message and one ResultBean that holds benefit
 * totals plus the details of one order and its buyer. Every field has a plain getter and setter
 * that store and return values unchanged, with no validation. The outer class implements
 * Serializable.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;

public class DayBenefitInfoDetailBean implements Serializable {

    private int code;
    private String message;
    /**
     * Null until setResult is called, so callers must check it before reading any figure.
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
     * Holds one record. Compared with DayBenefitInfoBean.ResultBean, it adds registerTime,
     * buyerName and rebateType, types orderId and settleTime as String, types orderPrice and
     * amount as int, and keeps benefitId as Object.
     */
    public static class ResultBean {

        /**
         * userId, reportDate and benefitId are typed Object, so any value can be stored and
         * readers must check its runtime type before use.
         */
        private Object userId;
        private int usableBenefit;
        private int todayPersonRawBenefit;
        private int todayTeamRawBenefit;
        private int todayPersonWinNumber;
        private int todayTeamWinNumber;
        /**
         * The int totals from usableBenefit through yetTotalRefundBenefit default to 0 and are
         * stored as set. Nothing sums or cross-checks them, so yetTotalBenefit need not equal any
         * sum of the other fields.
         */
        private int monthRawBenefit;
        private int yetBenefit;
        private int stayBenefit;
        private int yetRefundBenefit;
        private int yetTotalBenefit;
        private int stayTotalBenefit;
        private int yetTotalRefundBenefit;
        private Object reportDate;
        private Object benefitId;
        /**
         * registerTime and buyerName are kept as the strings given, with no format check or
         * parsing.
         */
        private String registerTime;
        private String buyerName;
        /**
         * rebateType is a plain int with no range check, and it reads as 0 when never set.
         */
        private int rebateType;
        private String benefitName;
        /**
         * settleStatus stores any int; the class defines no set of allowed values.
         */
        private int settleStatus;
        /**
         * orderId is a String here, so it is null when unset rather than any default text.
         */
        private String orderId;
        /**
         * orderPrice, rawAmount and amount are ints, and no unit or scale is given here. Each
         * defaults to 0, so a missing value reads the same as a true zero. Nothing checks that
         * amount stays within orderPrice.
         */
        private int orderPrice;
        private int rawAmount;
        private int amount;
        private String orderTime;
        /**
         * orderTime and settleTime are held as strings and are null when unset. Nothing compares
         * them or checks their order.
         */
        private String settleTime;

        /**
         * Returns the stored string reference unchanged; the getters in this class do no
         * formatting or defaulting.
         */
        public String getRegisterTime() {
            return registerTime;
        }

        public void setRegisterTime(String registerTime) {
            this.registerTime = registerTime;
        }

        public String getBuyerName() {
            return buyerName;
        }

        public void setBuyerName(String buyerName) {
            this.buyerName = buyerName;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public int getUsableBenefit() {
            return usableBenefit;
        }

        public void setUsableBenefit(int usableBenefit) {
            this.usableBenefit = usableBenefit;
        }

        public int getTodayPersonRawBenefit() {
            return todayPersonRawBenefit;
        }

        public void setTodayPersonRawBenefit(int todayPersonRawBenefit) {
            this.todayPersonRawBenefit = todayPersonRawBenefit;
        }

        public int getTodayTeamRawBenefit() {
            return todayTeamRawBenefit;
        }

        public void setTodayTeamRawBenefit(int todayTeamRawBenefit) {
            this.todayTeamRawBenefit = todayTeamRawBenefit;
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

        public int getMonthRawBenefit() {
            return monthRawBenefit;
        }

        public void setMonthRawBenefit(int monthRawBenefit) {
            this.monthRawBenefit = monthRawBenefit;
        }

        public int getYetBenefit() {
            return yetBenefit;
        }

        public void setYetBenefit(int yetBenefit) {
            this.yetBenefit = yetBenefit;
        }

        public int getStayBenefit() {
            return stayBenefit;
        }

        public void setStayBenefit(int stayBenefit) {
            this.stayBenefit = stayBenefit;
        }

        public int getYetRefundBenefit() {
            return yetRefundBenefit;
        }

        public void setYetRefundBenefit(int yetRefundBenefit) {
            this.yetRefundBenefit = yetRefundBenefit;
        }

        public int getYetTotalBenefit() {
            return yetTotalBenefit;
        }

        public void setYetTotalBenefit(int yetTotalBenefit) {
            this.yetTotalBenefit = yetTotalBenefit;
        }

        public int getStayTotalBenefit() {
            return stayTotalBenefit;
        }

        public void setStayTotalBenefit(int stayTotalBenefit) {
            this.stayTotalBenefit = stayTotalBenefit;
        }

        public int getYetTotalRefundBenefit() {
            return yetTotalRefundBenefit;
        }

        public void setYetTotalRefundBenefit(int yetTotalRefundBenefit) {
            this.yetTotalRefundBenefit = yetTotalRefundBenefit;
        }

        public Object getReportDate() {
            return reportDate;
        }

        public void setReportDate(Object reportDate) {
            this.reportDate = reportDate;
        }

        public Object getBenefitId() {
            return benefitId;
        }

        public void setBenefitId(Object benefitId) {
            this.benefitId = benefitId;
        }

        public int getRebateType() {
            return rebateType;
        }

        public void setRebateType(int rebateType) {
            this.rebateType = rebateType;
        }

        public String getBenefitName() {
            return benefitName;
        }

        public void setBenefitName(String benefitName) {
            this.benefitName = benefitName;
        }

        public int getSettleStatus() {
            return settleStatus;
        }

        public void setSettleStatus(int settleStatus) {
            this.settleStatus = settleStatus;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public int getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(int orderPrice) {
            this.orderPrice = orderPrice;
        }

        public int getRawAmount() {
            return rawAmount;
        }

        public void setRawAmount(int rawAmount) {
            this.rawAmount = rawAmount;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getSettleTime() {
            return settleTime;
        }

        public void setSettleTime(String settleTime) {
            this.settleTime = settleTime;
        }
    }
}

/*
 * Carries today and monthly benefit figures for one user as a self-contained response, shaped like
 * HomeInfo, with its own code, message and nested ResultBean. Both levels implement Serializable,
 * so the whole object can be written with Java serialization. Callers check getCode and
 * getMessage, then read figures through getResult(), which is null until set. Every accessor is a
 * direct field read or write.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;

/**
 * 月度收益
 */

public class MonthBenefitBean implements Serializable{

    private int code;
    private String message;
    /**
     * getResult returns this same object, so changes made through it affect this bean, and callers
     * must check it for null first.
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
     * Static nested and Serializable, which serializing the outer field requires. No
     * serialVersionUID is declared, so any field change alters the computed value and breaks
     * reading back older serialized instances.
     */
    public static class ResultBean implements Serializable{

        private int userId;
        /**
         * Benefit amounts are ints with no unit conversion or cross-checks. Nothing forces
         * monthRawBenefit to equal monthPersonBenefit plus monthTeamBenefit, or yetBenefit and
         * stayBenefit to add up to any other figure. Each one holds exactly what its setter was
         * given, and a never-set one reads 0.
         */
        private int usableBenefit;
        private int todayPersonRawBenefit;
        private int todayTeamRawBenefit;
        /**
         * The win counts for person and team are kept apart, and nothing here combines them into a
         * single total.
         */
        private int todayPersonWinNumber;
        private int todayTeamWinNumber;
        private int monthRawBenefit;
        private int yetBenefit;
        private int stayBenefit;
        private int yetRefundBenefit;
        private int monthPersonBenefit;
        private int monthTeamBenefit;
        /**
         * reportDate is plain text with no parsing, so whatever format the sender uses is kept
         * unchanged.
         */
        private String reportDate;

        public int getMonthPersonBenefit() {
            return monthPersonBenefit;
        }

        public void setMonthPersonBenefit(int monthPersonBenefit) {
            this.monthPersonBenefit = monthPersonBenefit;
        }

        public int getMonthTeamBenefit() {
            return monthTeamBenefit;
        }

        public void setMonthTeamBenefit(int monthTeamBenefit) {
            this.monthTeamBenefit = monthTeamBenefit;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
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

        public String getReportDate() {
            return reportDate;
        }

        public void setReportDate(String reportDate) {
            this.reportDate = reportDate;
        }
    }
}

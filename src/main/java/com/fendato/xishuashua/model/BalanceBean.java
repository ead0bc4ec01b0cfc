/*
 * Serializable response model with a status code, a message and a nested ResultBean of one user's
 * benefit figures. It does not extend BaseResultInfo, so it declares code and message itself and
 * has no session id field. ResultBean holds only primitive ints, so absent values read as 0, while
 * the outer result stays null until setResult is called.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;

public class BalanceBean implements Serializable {

    private int code;
    private String message;
    /**
     * Null until setResult is called; getResult then returns null.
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
     * Implements Serializable as well, because Java serialization of the outer object also writes
     * this nested object and would fail with NotSerializableException otherwise.
     */
    public static class ResultBean implements Serializable{

        private int userId;
        /**
         * Benefit amounts are plain ints: no unit, scale or relation between them is enforced
         * here, and values are stored unchecked.
         */
        private int usableBenefit;
        private int todayPersonRawBenefit;
        private int todayTeamRawBenefit;
        private int todayPersonWinNumber;
        private int todayTeamWinNumber;
        private int monthRawBenefit;
        /**
         * yetBenefit, stayBenefit and yetRefundBenefit are independent fields; none is computed
         * from usableBenefit or from each other.
         */
        private int yetBenefit;
        private int stayBenefit;
        private int yetRefundBenefit;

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
    }
}

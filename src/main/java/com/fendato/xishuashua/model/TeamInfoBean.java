/*
 * Wraps a single buyer's team and account figures in a response shape of code, message and one
 * ResultBean, rather than a list as in SalesRankingBean. The fields mirror that ranking row, but
 * there is no amongNumber field and buyerLevel is a nullable Integer. Everything is stored as set,
 * with no checks or derived values, and both the outer class and ResultBean implement
 * Serializable.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;

public class TeamInfoBean implements Serializable {

    private int code;
    private String message;
    /**
     * Null until setResult is called; callers reading team figures must check it before use.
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
     * Implements Serializable so that serializing the outer object with a non-null result does not
     * fail on this nested type.
     */
    public static class ResultBean implements Serializable {

        /**
         * The int fields default to 0 and cannot hold null, so a figure that was never supplied
         * reads the same as a true zero.
         */
        private int accountBalance;
        /**
         * Integer here, unlike the int buyerLevel in the ranking row, so it can be null; int level
         * = info.getResult().getBuyerLevel() throws NullPointerException when it is unset, and two
         * levels should be compared with equals, since == checks object identity.
         */
        private Integer buyerLevel;
        private String buyerName;
        /**
         * buyerTel is held as text, so leading zeros or a plus sign are kept exactly as given.
         */
        private String buyerTel;
        private int driveOrTeamNum;
        private String headPhotoUrl;
        private int monthNewAddNum;
        private String rankIconUrl;
        private String rankName;
        private String realName;
        /**
         * registerTime stays a String; no parsing or format check is done here.
         */
        private String registerTime;
        private int sales;
        private int todayNewAddNum;
        private int todayPreBenefit;
        private int todayWinNumber;
        private int todayWinSales;
        private int totalBenefits;
        private int totalOrderCount;
        private int totalRecharge;
        private int totalSales;
        private int totalScores;

        /**
         * Also nullable; an unset userId and an unset buyerLevel both read null, whereas every int
         * figure reads 0.
         */
        private Integer userId;

        public Integer getUserId() {
            return userId;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        public String getHeadPhotoUrl() {
            return headPhotoUrl;
        }

        public void setHeadPhotoUrl(String headPhotoUrl) {
            this.headPhotoUrl = headPhotoUrl;
        }

        public String getBuyerName() {
            return buyerName;
        }

        public void setBuyerName(String buyerName) {
            this.buyerName = buyerName;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        /**
         * Returns the boxed value as stored, possibly null; no default is substituted.
         */
        public Integer getBuyerLevel() {
            return buyerLevel;
        }

        public void setBuyerLevel(Integer buyerLevel) {
            this.buyerLevel = buyerLevel;
        }

        public String getRankName() {
            return rankName;
        }

        public void setRankName(String rankName) {
            this.rankName = rankName;
        }

        public String getRankIconUrl() {
            return rankIconUrl;
        }

        public void setRankIconUrl(String rankIconUrl) {
            this.rankIconUrl = rankIconUrl;
        }

        public int getTodayWinNumber() {
            return todayWinNumber;
        }

        public void setTodayWinNumber(int todayWinNumber) {
            this.todayWinNumber = todayWinNumber;
        }

        public int getTodayWinSales() {
            return todayWinSales;
        }

        public void setTodayWinSales(int todayWinSales) {
            this.todayWinSales = todayWinSales;
        }

        public int getTodayPreBenefit() {
            return todayPreBenefit;
        }

        public void setTodayPreBenefit(int todayPreBenefit) {
            this.todayPreBenefit = todayPreBenefit;
        }

        public int getAccountBalance() {
            return accountBalance;
        }

        public void setAccountBalance(int accountBalance) {
            this.accountBalance = accountBalance;
        }

        public int getSales() {
            return sales;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }

        public String getBuyerTel() {
            return buyerTel;
        }

        public void setBuyerTel(String buyerTel) {
            this.buyerTel = buyerTel;
        }

        public String getRegisterTime() {
            return registerTime;
        }

        public void setRegisterTime(String registerTime) {
            this.registerTime = registerTime;
        }

        public int getDriveOrTeamNum() {
            return driveOrTeamNum;
        }

        public void setDriveOrTeamNum(int driveOrTeamNum) {
            this.driveOrTeamNum = driveOrTeamNum;
        }

        public int getTodayNewAddNum() {
            return todayNewAddNum;
        }

        public void setTodayNewAddNum(int todayNewAddNum) {
            this.todayNewAddNum = todayNewAddNum;
        }

        public int getMonthNewAddNum() {
            return monthNewAddNum;
        }

        public void setMonthNewAddNum(int monthNewAddNum) {
            this.monthNewAddNum = monthNewAddNum;
        }

        public int getTotalSales() {
            return totalSales;
        }

        public void setTotalSales(int totalSales) {
            this.totalSales = totalSales;
        }

        public int getTotalOrderCount() {
            return totalOrderCount;
        }

        public void setTotalOrderCount(int totalOrderCount) {
            this.totalOrderCount = totalOrderCount;
        }

        public int getTotalBenefits() {
            return totalBenefits;
        }

        public void setTotalBenefits(int totalBenefits) {
            this.totalBenefits = totalBenefits;
        }

        public int getTotalScores() {
            return totalScores;
        }

        public void setTotalScores(int totalScores) {
            this.totalScores = totalScores;
        }

        public int getTotalRecharge() {
            return totalRecharge;
        }

        public void setTotalRecharge(int totalRecharge) {
            this.totalRecharge = totalRecharge;
        }
    }
}

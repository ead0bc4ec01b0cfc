/*
 * Carries a user's home-page profile and running totals as a self-contained response with its own
 * code, message and nested ResultBean, instead of extending BaseResultInfo. Both levels implement
 * Serializable, so a whole HomeInfo, result included, can be written with Java serialization.
 * Callers check getCode and getMessage, then read figures through getResult(). Every accessor is a
 * direct field read or write.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;

/**
 * 首页用户信息
 */

public class HomeInfo implements Serializable{

    /**
     * Primitive int, so it reads 0 until set. This class defines and checks no particular values.
     */
    private int code;
    private String message;
    /**
     * Null until set. getResult returns this very object, so callers must check it for null before
     * reading through it.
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
     * Must stay Serializable, because serializing a HomeInfo writes this field too, and a
     * non-serializable type here would make writing one with a non-null result throw
     * NotSerializableException. Neither class declares a serialVersionUID, so the runtime computes
     * one from the class shape. Adding, removing or retyping a field changes that value, and older
     * serialized instances then fail to read back with InvalidClassException.
     */
    public static class ResultBean implements Serializable{

        private String invitationCode;
        private String realName;
        private String headPhotoUrl;
        private String buyerName;
        private int buyerLevel;
        private String rankName;
        private String rankIconUrl;
        private int todayWinNumber;
        private int todayWinSales;//今日中奖金额
        private int todayPreBenefit;
        /**
         * Amounts here are ints with no unit conversion. Whatever scale the sender uses is kept as
         * is, and a value beyond the int range cannot be held.
         */
        private int accountBalance;
        private int sales;
        private String buyerTel;
        /**
         * registerTime is kept as text, so no date parsing or validation happens here, unlike the
         * long timestamps in GoodsSpuBean.
         */
        private String registerTime;
        private int driveOrTeamNum;
        /**
         * todayNewAddNum and monthNewAddNum are stored separately. Nothing here makes the month
         * figure include the day figure.
         */
        private int todayNewAddNum;
        private int monthNewAddNum;
        /**
         * Each total is its own field, set one by one. None is computed from another, so they
         * agree only if the sender makes them agree.
         */
        private int totalSales;
        private int totalOrderCount;
        private int totalBenefits;
        private int totalScores;
        private int totalRecharge;

        public String getInvitationCode() {
            return invitationCode;
        }

        public void setInvitationCode(String invitationCode) {
            this.invitationCode = invitationCode;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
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

        public int getBuyerLevel() {
            return buyerLevel;
        }

        public void setBuyerLevel(int buyerLevel) {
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

/*
 * Holds a person's detail reply with its own code, message and result, not by extending
 * BaseResultInfo. The outer class and ResultBean both implement Serializable, so the whole object
 * can go through Java serialization. That works only because the nested result type is
 * serializable too; any field type added to either class must also be serializable, or writing
 * fails with NotSerializableException. Neither class declares serialVersionUID, so the runtime
 * derives one from the class shape, and adding or removing fields makes forms serialized earlier
 * unreadable.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;

public class PersonDetailBean implements Serializable {

    /**
     * Since this class does not extend BaseResultInfo, it declares its own status code and
     * message. Code that handles BaseResultInfo replies cannot take this type directly.
     */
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
     * Mixes primitive int fields, which read as 0 when absent, with Integer fields, which read as
     * null. A maintainer changing a field between int and Integer changes what "missing" looks
     * like to every caller.
     */
    public static class ResultBean implements Serializable {

        private int accountBalance;
        private String realName;
        private int buyerLevel;
        private String buyerName;
        private String buyerTel;
        private int monthNewAddNum;           //本月新增
        private String rankIconUrl;
        private String rankName;
        private String registerTime;
        private int sales;
        private int todayNewAddNum;          //当日新增
        private int todayPreBenefit;
        private int todayWinNumber;
        private int todayWinSales;
        private int totalBenefits;
        private int totalOrderCount;
        private int totalRecharge;
        /**
         * Boxed, unlike the other totals, so it can be null. Assigning the getter's result to an
         * int throws NullPointerException in that case.
         */
        private Integer totalSales;
        private int totalScores;
        /**
         * Boxed Integer, so an absent id reads as null rather than 0, which lets callers tell "no
         * id" from id 0.
         */
        private Integer userId;
        private String headPhotoUrl;                    //头像url

        private int driveOrTeamNum;
        /**
         * A plain stored int, not computed from the other fields in this class.
         */
        private int amongNumber;                //和我相差

        /**
         * Returns the Integer as stored. Unboxing it into an int throws NullPointerException when
         * no id was set.
         */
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

        /**
         * Can return null. Callers doing arithmetic should check it first, because auto-unboxing a
         * null throws NullPointerException.
         */
        public Integer getTotalSales() {
            return totalSales;
        }

        public void setTotalSales(Integer totalSales) {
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

        public int getAmongNumber() {
            return amongNumber;
        }

        public void setAmongNumber(int amongNumber) {
            this.amongNumber = amongNumber;
        }
    }
}

/*
 * Holds one page of ranked buyer entries as a plain data carrier: a status code and message, a
 * PageVoBean describing the page, and a list of ResultBean rows with per-buyer sales, team and
 * balance figures. Nothing here computes, sorts or validates; every value is exactly what its
 * setter last received. The outer class and both nested classes implement Serializable, so a whole
 * instance with its page info and rows can be passed where a serializable object is required.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

public class SalesRankingBean implements Serializable {

    /**
     * Stays 0 until setCode is called, so an unset code cannot be told apart from a real code of
     * 0.
     */
    private int code;
    private String message;
    private PageVoBean pageVo;
    /**
     * Null until setResult is called; callers iterating the rows need a null check first.
     */
    private List<ResultBean> result;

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

    public PageVoBean getPageVo() {
        return pageVo;
    }

    public void setPageVo(PageVoBean pageVo) {
        this.pageVo = pageVo;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through the returned list
     * changes this object's rows.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Keeps the given reference, so later changes to the caller's list show up here too.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One row of the ranking. Its Serializable marker matters: serializing the outer object with a
     * non-empty row list needs every row type to be serializable, or NotSerializableException is
     * thrown.
     */
    public static class ResultBean implements Serializable {

        /**
         * Every figure here is an int, so each reads 0 when never set and holds at most
         * 2147483647; no unit is recorded in this class.
         */
        private int accountBalance;
        private int amongNumber;
        private int buyerLevel;
        private String buyerName;
        private String buyerTel;
        private int driveOrTeamNum;
        private String headPhotoUrl;
        private int monthNewAddNum;
        private String rankIconUrl;
        private String rankName;
        private String realName;
        /**
         * registerTime is kept as a String, not parsed into a date type here.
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
         * userId alone is an Integer, so unlike the int fields it can be null; unboxing it, as in
         * int id = row.getUserId(), throws NullPointerException when it was never set.
         */
        private Integer userId;

        public int getAmongNumber() {
            return amongNumber;
        }

        public void setAmongNumber(int amongNumber) {
            this.amongNumber = amongNumber;
        }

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

    /**
     * Paging metadata for the row list. The four numbers are independent: nothing here keeps pages
     * equal to total divided by pageSize rounded up, e.g. total 45 with pageSize 20 giving 3, so
     * whoever fills the object must set them consistently.
     */
    public static class PageVoBean implements Serializable {

        /**
         * Whether pageNum counts from 0 or 1 is not fixed by this class; it stores whatever number
         * it is given.
         */
        private int pageNum;
        private int pageSize;
        private int pages;
        private int total;

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}

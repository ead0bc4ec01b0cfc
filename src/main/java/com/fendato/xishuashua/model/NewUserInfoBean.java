/*
 * Holds a paged list response: an int code and message, a PageVoBean with paging figures, and a
 * list of ResultBean rows. Each row describes one user's sales, benefit, score and team figures.
 * Every class implements Serializable, so the whole response can go through Java serialization if
 * the list in it is serializable too. Paging figures are stored as received and are never checked
 * against each other or against the size of result. All members are plain fields with getters and
 * setters, and nothing is computed.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

public class NewUserInfoBean implements Serializable {

    private int code;
    private String message;
    /**
     * Null until set. When present, it describes which slice of the full set the result list
     * holds.
     */
    private PageVoBean pageVo;
    /**
     * Null until set. Its size is not tied to pageSize here, so a list shorter than pageSize, or
     * an empty list, is accepted.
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

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Paging figures kept exactly as assigned. pages is stored rather than derived from total and
     * pageSize, so the class never recomputes or corrects it.
     */
    public static class PageVoBean implements Serializable{

        /**
         * These are ints that read 0 when never set, so a caller dividing by pageSize or pages
         * must guard against zero first.
         */
        private int pageNum;
        private int pageSize;
        private int total;
        private int pages;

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

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }
    }

    /**
     * One user row. Most figures are primitive ints that read 0 when absent, while userId and
     * buyerLevel are Integer and read null, so callers that unbox those two must check for null
     * first.
     */
    public static class ResultBean implements Serializable {

        /**
         * Today, month and total figures are separate fields. Totals such as totalSales or
         * totalOrderCount are stored rather than summed from the other fields, so they agree only
         * if the producer made them agree.
         */
        private int todayWinNumber;
        private int todayWinSales;
        private int todayPreBenefit;
        private int accountBalance;
        private int sales;
        /**
         * Kept as a String, so characters such as leading zeros or a plus sign survive unchanged.
         */
        private String buyerTel;
        /**
         * A String rather than a number or date. It is kept exactly as supplied and must be parsed
         * before any date comparison.
         */
        private String registerTime;
        private int driveOrTeamNum;
        private int todayNewAddNum;
        private int monthNewAddNum;
        private int totalSales;
        private int totalOrderCount;
        private int totalBenefits;
        private int totalScores;
        private int totalRecharge;
        /**
         * Integer rather than int, so a missing id stays null instead of 0. Unboxing it, as in int
         * id = getUserId(), throws NullPointerException when it is unset.
         */
        private Integer userId;
        private String buyerName;
        private String realName;
        /**
         * Integer like userId, so an absent level is null rather than 0 and must be checked before
         * it is unboxed or compared numerically.
         */
        private Integer buyerLevel;
        private String rankName;
        private String rankIconUrl;
        private String headPhotoUrl;
        private int amongNumber;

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

        public int getAmongNumber() {
            return amongNumber;
        }

        public void setAmongNumber(int amongNumber) {
            this.amongNumber = amongNumber;
        }
    }
}

/*
 * Models a paged response: an int code, a message, a PageVoBean of paging counters and a list of
 * ResultBean rows, each row holding benefit totals and order details for one entry. Every member
 * is a plain field with a getter and setter that store and return values unchanged, with no
 * validation. The outer class and both nested classes implement Serializable. Java serialization
 * of an instance succeeds only if the list and every value stored in an Object-typed field are
 * serializable as well.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

public class DayBenefitInfoBean implements Serializable {

    private int code;
    private String message;
    /**
     * Null until setPageVo is called. Nothing ties its counters to the size of the result list, so
     * the two may disagree.
     */
    private PageVoBean pageVo;
    /**
     * Null until setResult is called, and an empty list is also possible, so a caller must handle
     * both cases. The setter keeps the list reference it is given.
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
     * Paging counters are stored as given. Nothing derives pages from total and pageSize, and
     * nothing checks that pageNum is in range. For example, total 45 with pageSize 10 would
     * suggest 5 pages, but pages holds whatever was set, not a computed value.
     */
    public static class PageVoBean implements Serializable {

        /**
         * All four counters default to 0, so a bean that was never filled reports zero pages and
         * page number 0.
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
     * One row of the result list. Its int totals default to 0, and its Object and String fields
     * default to null when unset.
     */
    public static class ResultBean implements Serializable {

        /**
         * userId is typed Object here, while benefitId is a String. The same names appear with
         * other types in DayBenefitInfoDetailBean.ResultBean, where benefitId is Object and
         * orderId, orderPrice, amount and settleTime have concrete types. Values therefore cannot
         * be assigned from one bean to the other without conversion.
         */
        private Object userId;
        private String benefitId;
        private int usableBenefit;
        private int todayPersonRawBenefit;
        private int todayTeamRawBenefit;
        private int todayPersonWinNumber;
        private int todayTeamWinNumber;
        private int monthRawBenefit;
        private int yetBenefit;
        private int stayBenefit;
        private int yetRefundBenefit;
        private int yetTotalBenefit;
        private int stayTotalBenefit;
        private int yetTotalRefundBenefit;
        /**
         * reportDate is an Object rather than a date type, so whatever is stored is kept as is and
         * any parsing is left to the reader.
         */
        private Object reportDate;
        private String benefitName;
        private int settleStatus;
        /**
         * orderId, orderPrice and amount are Object, while rawAmount is an int. Nothing relates
         * amount to rawAmount.
         */
        private Object orderId;
        private Object orderPrice;
        private int rawAmount;
        private Object amount;
        /**
         * orderTime is a String and settleTime is an Object. Neither is parsed or checked.
         */
        private String orderTime;
        private Object settleTime;

        public String getBenefitId() {
            return benefitId;
        }

        public void setBenefitId(String benefitId) {
            this.benefitId = benefitId;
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

        public Object getOrderId() {
            return orderId;
        }

        public void setOrderId(Object orderId) {
            this.orderId = orderId;
        }

        public Object getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(Object orderPrice) {
            this.orderPrice = orderPrice;
        }

        public int getRawAmount() {
            return rawAmount;
        }

        public void setRawAmount(int rawAmount) {
            this.rawAmount = rawAmount;
        }

        public Object getAmount() {
            return amount;
        }

        public void setAmount(Object amount) {
            this.amount = amount;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public Object getSettleTime() {
            return settleTime;
        }

        public void setSettleTime(Object settleTime) {
            this.settleTime = settleTime;
        }
    }
}

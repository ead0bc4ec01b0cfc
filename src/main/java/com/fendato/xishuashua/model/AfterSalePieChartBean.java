/*
 * Response model for after-sale statistics: it extends BaseResultInfo, so code, message and
 * session id come from the parent, and it nests a ResultBean holding the counters. The counters
 * split into month-scoped totals and today-scoped totals per after-sale kind, such as exchange,
 * refund only, refunds, reissue, platform steps, user send-back and close. Each counter is a
 * primitive int, so an absent value reads as 0 rather than null.
 */
package com.fendato.xishuashua.model;

public class AfterSalePieChartBean extends BaseResultInfo{

    /**
     * Null until setResult is called, so reading counters through getResult() without a check can
     * throw NullPointerException.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be built without an outer instance; it has only the implicit
     * no-argument constructor and is filled through its setters.
     */
    public static class ResultBean {
        /**
         * The month counters are independent fields; none is derived from another, so their sum is
         * not checked against monthApplication.
         */
        private int monthApplication;
        private int monthClose;
        private int monthExchangeSuccess;
        private int monthOnlyRefund;
        private int monthPlatformDealWith;
        private int monthPlatformReceipt;
        private int monthPlatformReview;
        private int monthRefundsSuccess;
        private int monthReissueSuccess;
        private int monthUserSendBack;
        /**
         * The today counters are independent of the month ones; no value here is computed from
         * another.
         */
        private int todayExchange;
        private int todayOnlyRefund;
        private int todayRefunds;
        private int todayReissue;

        /**
         * Getters and setters copy values in and out with no range checks, so negative counts pass
         * through unchanged.
         */
        public int getMonthApplication() {
            return monthApplication;
        }

        public void setMonthApplication(int monthApplication) {
            this.monthApplication = monthApplication;
        }

        public int getMonthClose() {
            return monthClose;
        }

        public void setMonthClose(int monthClose) {
            this.monthClose = monthClose;
        }

        public int getMonthExchangeSuccess() {
            return monthExchangeSuccess;
        }

        public void setMonthExchangeSuccess(int monthExchangeSuccess) {
            this.monthExchangeSuccess = monthExchangeSuccess;
        }

        public int getMonthOnlyRefund() {
            return monthOnlyRefund;
        }

        public void setMonthOnlyRefund(int monthOnlyRefund) {
            this.monthOnlyRefund = monthOnlyRefund;
        }

        public int getMonthPlatformDealWith() {
            return monthPlatformDealWith;
        }

        public void setMonthPlatformDealWith(int monthPlatformDealWith) {
            this.monthPlatformDealWith = monthPlatformDealWith;
        }

        public int getMonthPlatformReceipt() {
            return monthPlatformReceipt;
        }

        public void setMonthPlatformReceipt(int monthPlatformReceipt) {
            this.monthPlatformReceipt = monthPlatformReceipt;
        }

        public int getMonthPlatformReview() {
            return monthPlatformReview;
        }

        public void setMonthPlatformReview(int monthPlatformReview) {
            this.monthPlatformReview = monthPlatformReview;
        }

        public int getMonthRefundsSuccess() {
            return monthRefundsSuccess;
        }

        public void setMonthRefundsSuccess(int monthRefundsSuccess) {
            this.monthRefundsSuccess = monthRefundsSuccess;
        }

        public int getMonthReissueSuccess() {
            return monthReissueSuccess;
        }

        public void setMonthReissueSuccess(int monthReissueSuccess) {
            this.monthReissueSuccess = monthReissueSuccess;
        }

        public int getMonthUserSendBack() {
            return monthUserSendBack;
        }

        public void setMonthUserSendBack(int monthUserSendBack) {
            this.monthUserSendBack = monthUserSendBack;
        }

        public int getTodayExchange() {
            return todayExchange;
        }

        public void setTodayExchange(int todayExchange) {
            this.todayExchange = todayExchange;
        }

        public int getTodayOnlyRefund() {
            return todayOnlyRefund;
        }

        public void setTodayOnlyRefund(int todayOnlyRefund) {
            this.todayOnlyRefund = todayOnlyRefund;
        }

        public int getTodayRefunds() {
            return todayRefunds;
        }

        public void setTodayRefunds(int todayRefunds) {
            this.todayRefunds = todayRefunds;
        }

        public int getTodayReissue() {
            return todayReissue;
        }

        public void setTodayReissue(int todayReissue) {
            this.todayReissue = todayReissue;
        }
    }
}

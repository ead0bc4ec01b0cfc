/*
 * Holds the monthly benefit report: a response code and message plus a list of per-period rows.
 * The outer bean and its ResultBean rows are plain holders filled through setters, and nothing
 * computes or checks the values. Both classes implement Serializable with no declared
 * serialVersionUID, so the JVM derives one from the class shape, and any field change stops older
 * serialized copies from reading back.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

/**
 * 月度收益明细 (paBenefit/selectAppUserMonthBenefitReport).
 */
public class MonthBenefitReportBean implements Serializable {

    private int code;
    private String message;
    /**
     * Null until setResult runs. getResult hands back this same list, so edits made through it
     * change the bean.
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

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * This class must be Serializable itself, because serializing the outer bean writes each row
     * in the list and a row that isn't serializable throws NotSerializableException.
     */
    public static class ResultBean implements Serializable {

        private String reportDate;
        private String orderTime;
        /**
         * The benefit amounts are ints with no unit stated. An amount missing from the data stays
         * 0, which looks the same as a real zero.
         */
        private int stayBenefit;
        private int yetBenefit;
        private int yetRefundBenefit;
        private int stayTotalBenefit;
        private int yetTotalBenefit;
        private int yetTotalRefundBenefit;

        public String getReportDate() {
            return reportDate;
        }

        public void setReportDate(String reportDate) {
            this.reportDate = reportDate;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public int getStayBenefit() {
            return stayBenefit;
        }

        public void setStayBenefit(int stayBenefit) {
            this.stayBenefit = stayBenefit;
        }

        public int getYetBenefit() {
            return yetBenefit;
        }

        public void setYetBenefit(int yetBenefit) {
            this.yetBenefit = yetBenefit;
        }

        public int getYetRefundBenefit() {
            return yetRefundBenefit;
        }

        public void setYetRefundBenefit(int yetRefundBenefit) {
            this.yetRefundBenefit = yetRefundBenefit;
        }

        public int getStayTotalBenefit() {
            return stayTotalBenefit;
        }

        public void setStayTotalBenefit(int stayTotalBenefit) {
            this.stayTotalBenefit = stayTotalBenefit;
        }

        public int getYetTotalBenefit() {
            return yetTotalBenefit;
        }

        public void setYetTotalBenefit(int yetTotalBenefit) {
            this.yetTotalBenefit = yetTotalBenefit;
        }

        public int getYetTotalRefundBenefit() {
            return yetTotalRefundBenefit;
        }

        public void setYetTotalRefundBenefit(int yetTotalRefundBenefit) {
            this.yetTotalRefundBenefit = yetTotalRefundBenefit;
        }
    }
}

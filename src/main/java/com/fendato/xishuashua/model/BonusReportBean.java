/*
 * Holds one page of an estimated-earnings report: a status code and message, paging figures in
 * PageVoBean, and a list of ResultBean rows. Every type here only stores and returns values
 * through getters and setters, with no checks or derived values, so whoever fills an instance
 * decides whether its contents agree. All three classes implement Serializable, so a whole report,
 * nested beans included, can go through Java serialization as long as the list and the Object
 * field hold serializable objects.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

/**
 * 预估收益报表
 */
public class BonusReportBean implements Serializable {

    /**
     * An unset int reads as 0, so a bean that was never given a code cannot be told apart from one
     * whose code was set to 0.
     */
    private int code;
    private String message;
    private PageVoBean pageVo;
    /**
     * Null until setResult is called, so callers of getResult must handle null as well as an empty
     * list.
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

    /**
     * Stores the given list reference itself, not a copy, so later changes made through the
     * caller's list show up in this bean, and the reverse.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Paging figures for the report. The class does not relate pageNum, pageSize, pages and total
     * to each other; for example, pages is never computed from total and pageSize and must be set
     * on its own.
     */
    public static class PageVoBean implements Serializable {
        private int pageNum;
        private int pageSize;
        private int pages;  //总页数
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

    /**
     * One row of the report. Every numeric field is an int that reads 0 when not set, and
     * reportDate is kept as a plain String with no parsing or format check.
     */
    public static class ResultBean implements Serializable {

        private int userId;
        private int usableScore;
        private int totalScores;
        private int toMonthForecast;
        private int lastMonthForecast;
        private int lastMonthNoSettle;
        private int flag;
        private String reportDate;
        private int yetScore;
        private int stayScore;
        private int yetRefundScore;
        private int yetScores;
        private int basicScore;
        private int rankScore;
        /**
         * Declared as Object, so it accepts any value and callers must check the runtime type
         * before casting. For Java serialization the stored object must itself be serializable, or
         * writing the report throws NotSerializableException.
         */
        private Object kindRankScoreMap;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getUsableScore() {
            return usableScore;
        }

        public void setUsableScore(int usableScore) {
            this.usableScore = usableScore;
        }

        public int getTotalScores() {
            return totalScores;
        }

        public void setTotalScores(int totalScores) {
            this.totalScores = totalScores;
        }

        public int getToMonthForecast() {
            return toMonthForecast;
        }

        public void setToMonthForecast(int toMonthForecast) {
            this.toMonthForecast = toMonthForecast;
        }

        public int getLastMonthForecast() {
            return lastMonthForecast;
        }

        public void setLastMonthForecast(int lastMonthForecast) {
            this.lastMonthForecast = lastMonthForecast;
        }

        public int getLastMonthNoSettle() {
            return lastMonthNoSettle;
        }

        public void setLastMonthNoSettle(int lastMonthNoSettle) {
            this.lastMonthNoSettle = lastMonthNoSettle;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public String getReportDate() {
            return reportDate;
        }

        public void setReportDate(String reportDate) {
            this.reportDate = reportDate;
        }

        public int getYetScore() {
            return yetScore;
        }

        public void setYetScore(int yetScore) {
            this.yetScore = yetScore;
        }

        public int getStayScore() {
            return stayScore;
        }

        public void setStayScore(int stayScore) {
            this.stayScore = stayScore;
        }

        public int getYetRefundScore() {
            return yetRefundScore;
        }

        public void setYetRefundScore(int yetRefundScore) {
            this.yetRefundScore = yetRefundScore;
        }

        public int getYetScores() {
            return yetScores;
        }

        public void setYetScores(int yetScores) {
            this.yetScores = yetScores;
        }

        public int getBasicScore() {
            return basicScore;
        }

        public void setBasicScore(int basicScore) {
            this.basicScore = basicScore;
        }

        public int getRankScore() {
            return rankScore;
        }

        public void setRankScore(int rankScore) {
            this.rankScore = rankScore;
        }

        public Object getKindRankScoreMap() {
            return kindRankScoreMap;
        }

        public void setKindRankScoreMap(Object kindRankScoreMap) {
            this.kindRankScoreMap = kindRankScoreMap;
        }
    }
}

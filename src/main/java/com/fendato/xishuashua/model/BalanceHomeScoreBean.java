/*
 * Serializable response model with code, message and a nested ResultBean of one user's score
 * figures, report date and a per-kind score map. Like BalanceBean, it does not extend
 * BaseResultInfo. The nested types implement Serializable too, so the whole tree can be
 * serialized. Numeric fields are primitive ints that default to 0, while reportDate and the nested
 * objects default to null.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;

public class BalanceHomeScoreBean implements Serializable {

    private int code;
    private String message;
    /**
     * Null until setResult is called.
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
     * Serializable because it is written as part of the outer object; kindRankScoreMap is a field
     * here, so its type must be Serializable too, which it is.
     */
    public static class ResultBean implements Serializable{

        private int userId;
        private int usableScore;
        private int totalScores;
        /**
         * toMonthForecast, lastMonthForecast and lastMonthNoSettle are stored as given; none is
         * derived from the score fields.
         */
        private int toMonthForecast;
        private int lastMonthForecast;
        private int lastMonthNoSettle;
        /**
         * flag is a raw int; this class does not interpret its meaning anywhere.
         */
        private int flag;
        /**
         * Kept as a String, so no date parsing or format check happens here.
         */
        private String reportDate;
        /**
         * yetScore and yetScores are separate fields with separate accessors; nothing keeps them
         * in sync.
         */
        private int yetScore;
        private int stayScore;
        private int yetRefundScore;
        private int yetScores;
        private int basicScore;
        private int rankScore;
        /**
         * Null until set, so getKindRankScoreMap().getConsigneeScore() needs a null check on the
         * map first.
         */
        private KindRankScoreMapBean kindRankScoreMap;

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

        public KindRankScoreMapBean getKindRankScoreMap() {
            return kindRankScoreMap;
        }

        public void setKindRankScoreMap(KindRankScoreMapBean kindRankScoreMap) {
            this.kindRankScoreMap = kindRankScoreMap;
        }

        /**
         * Wraps one score held as a String, unlike the int scores above, so callers that parse it
         * must handle non-numeric or null text.
         */
        public static class KindRankScoreMapBean implements Serializable{

            private String consigneeScore;

            public String getConsigneeScore() {
                return consigneeScore;
            }

            public void setConsigneeScore(String consigneeScore) {
                this.consigneeScore = consigneeScore;
            }
        }
    }
}

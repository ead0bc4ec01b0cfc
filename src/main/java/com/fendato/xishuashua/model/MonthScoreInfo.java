/*
 * Holds a monthly score response made of an int code, a message and one ResultBean that carries a
 * user's score figures and a list of per-rank entries. Every class here implements Serializable,
 * so an instance can go through Java serialization together with its nested beans. That works only
 * if the list implementation and the runtime object held in reportDate are serializable too. All
 * members are plain fields with getters and setters. Nothing is computed or checked, so an unset
 * int reads 0 and an unset reference reads null.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

public class MonthScoreInfo implements Serializable {

    /**
     * Status code of the response. No value of it is interpreted here, so any meaning of a given
     * number belongs to the caller.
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
     * Payload of the response. Its counters are ints that read 0 when never set, so a zero cannot
     * be told apart from a value that was never filled in.
     */
    public static class ResultBean implements Serializable {

        private int userId;
        /**
         * Each score is stored on its own and none is derived from another, so sums such as
         * totalScores match the parts only if whoever fills the bean makes them match.
         */
        private int usableScore;
        private int totalScores;
        private int toMonthForecast;
        private int lastMonthForecast;
        private int lastMonthNoSettle;
        private int flag;
        /**
         * Typed as Object rather than a date or string, so any value assigned is kept as is and
         * callers must check its runtime type before using it.
         */
        private Object reportDate;
        private int yetScore;
        private int stayScore;
        private int yetRefundScore;
        private int yetScores;
        private int basicScore;
        private int rawScore;
        private int rankScore;
        /**
         * Despite the Map in its name this is a List, so entries keep their order, the same
         * rankName may appear more than once, and the field stays null until set.
         */
        private List<KindRankScoreMapBean> kindRankScoreMap;

        public int getRawScore() {
            return rawScore;
        }

        public void setRawScore(int rawScore) {
            this.rawScore = rawScore;
        }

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

        public Object getReportDate() {
            return reportDate;
        }

        public void setReportDate(Object reportDate) {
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

        public List<KindRankScoreMapBean> getKindRankScoreMap() {
            return kindRankScoreMap;
        }

        public void setKindRankScoreMap(List<KindRankScoreMapBean> kindRankScoreMap) {
            this.kindRankScoreMap = kindRankScoreMap;
        }

        /**
         * One entry of kindRankScoreMap, pairing a rank name with a score. Unlike the int scores
         * of ResultBean, the score is a String and must be parsed before any arithmetic.
         */
        public static class KindRankScoreMapBean implements Serializable {

            private String rankName;
            private String consigneeScore;

            public String getRankName() {
                return rankName;
            }

            public void setRankName(String rankName) {
                this.rankName = rankName;
            }

            public String getConsigneeScore() {
                return consigneeScore;
            }

            public void setConsigneeScore(String consigneeScore) {
                this.consigneeScore = consigneeScore;
            }
        }
    }
}

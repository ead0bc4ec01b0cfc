/*
 * Carries a list of benefit or score trade records as a code, a message and entries, each with a
 * name, time, amount, resulting balance and flow value. The same shape serves both listed queries,
 * and no field in the class tells them apart, so the caller must know which query filled it to
 * read the amounts the right way.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

/**
 * 收益 / 乐享值记录 (paBenefit/selAppUserBenefitTradeInfo, paBenefit/selAppUserScoreTradeInfo).
 */
public class BenefitTradeInfoBean implements Serializable {

    private int code;
    private String message;
    /**
     * The list reference is passed through as is, with no copy, so it may be null or shared with
     * whoever set it.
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

    public static class ResultBean implements Serializable {

        private String userTradeId;
        private String tradeName;
        private String tradeTime;
        /**
         * tradeMoney and afterBalance are plain ints with no unit stored beside them; an unset one
         * reads 0.
         */
        private int tradeMoney;
        private int afterBalance;
        /**
         * No values for flow are named in this class; an unset flow reads 0.
         */
        private int flow;

        public String getUserTradeId() {
            return userTradeId;
        }

        public void setUserTradeId(String userTradeId) {
            this.userTradeId = userTradeId;
        }

        public String getTradeName() {
            return tradeName;
        }

        public void setTradeName(String tradeName) {
            this.tradeName = tradeName;
        }

        public String getTradeTime() {
            return tradeTime;
        }

        public void setTradeTime(String tradeTime) {
            this.tradeTime = tradeTime;
        }

        public int getTradeMoney() {
            return tradeMoney;
        }

        public void setTradeMoney(int tradeMoney) {
            this.tradeMoney = tradeMoney;
        }

        public int getAfterBalance() {
            return afterBalance;
        }

        public void setAfterBalance(int afterBalance) {
            this.afterBalance = afterBalance;
        }

        public int getFlow() {
            return flow;
        }

        public void setFlow(int flow) {
            this.flow = flow;
        }
    }
}

/*
 * Holds a withdrawal history reply: code and message around a list of records. Each record has a
 * transfer id, a collection method, a creation time, two status codes and two coin counts. The
 * classes store values without checks, so every int field reads 0 when the reply omits it.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

/**
 * 提现记录 (paChenCoin/queryAppUserBalanceRollOutInfo).
 */
public class BalanceRollOutInfoBean implements Serializable {

    private int code;
    private String message;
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

        /**
         * Kept as a String, so ids are compared as text.
         */
        private String transferAccountId;
        /**
         * An int code; 0 is also what an absent value reads as, so a real 0 cannot be told from a
         * missing one.
         */
        private int collectionMethod;
        /**
         * Text as received; not parsed here.
         */
        private String createTime;
        /**
         * status and remitStatus are stored separately, and nothing here ties one to the other.
         */
        private int status;
        private int remitStatus;
        /**
         * expendChenCoin and stayChenCoinNum are ints holding whole counts only; no relation
         * between them is checked here.
         */
        private int expendChenCoin;
        private int stayChenCoinNum;

        public String getTransferAccountId() {
            return transferAccountId;
        }

        public void setTransferAccountId(String transferAccountId) {
            this.transferAccountId = transferAccountId;
        }

        public int getCollectionMethod() {
            return collectionMethod;
        }

        public void setCollectionMethod(int collectionMethod) {
            this.collectionMethod = collectionMethod;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getRemitStatus() {
            return remitStatus;
        }

        public void setRemitStatus(int remitStatus) {
            this.remitStatus = remitStatus;
        }

        public int getExpendChenCoin() {
            return expendChenCoin;
        }

        public void setExpendChenCoin(int expendChenCoin) {
            this.expendChenCoin = expendChenCoin;
        }

        public int getStayChenCoinNum() {
            return stayChenCoinNum;
        }

        public void setStayChenCoinNum(int stayChenCoinNum) {
            this.stayChenCoinNum = stayChenCoinNum;
        }
    }
}

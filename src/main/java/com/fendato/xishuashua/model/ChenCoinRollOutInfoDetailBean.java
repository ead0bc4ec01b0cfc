/*
 * Holds the detail of one withdrawal in a single result object under a code and a message. It
 * keeps three timestamps as Strings, the amounts as ints, two status ints, a note, and the bank
 * card the money goes to. Nothing in it parses, checks or computes; every value is read back
 * exactly as it was set.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;

/**
 * 提现详情 (paChenCoin/queryAppUserChenCoinRollOutInfoDetail).
 */
public class ChenCoinRollOutInfoDetailBean implements Serializable {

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

    public static class ResultBean implements Serializable {

        /**
         * The create, last update and check times are kept as unparsed Strings, so any formatting
         * or comparison falls to the caller, and an unset one is null.
         */
        private String createTime;
        private String lastUpdateTime;
        private String checkTime;
        /**
         * A bare int with no named values in this class; unset it reads 0.
         */
        private int collectionMethod;
        /**
         * amount, expendChenCoin and handMoney are separate ints; this class derives none of them
         * from the others, so any relation between them rests on whoever filled the object.
         */
        private int amount;
        private int expendChenCoin;
        private int handMoney;
        /**
         * status and remitStatus are two separate ints with no named values here; both read 0 when
         * unset, so 0 cannot be told apart from a missing value.
         */
        private int status;
        private int remitStatus;
        /**
         * A free-text String that may be null.
         */
        private String note;
        /**
         * The card holder, card id, bank name and icon are Strings that are null when unset;
         * bankCardId is a String here, unlike the Integer bankId in CbRollOutRateBean.
         */
        private String cardHolder;
        private String bankCardId;
        private String bankName;
        private String cardIcon;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getLastUpdateTime() {
            return lastUpdateTime;
        }

        public void setLastUpdateTime(String lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public String getCheckTime() {
            return checkTime;
        }

        public void setCheckTime(String checkTime) {
            this.checkTime = checkTime;
        }

        public int getCollectionMethod() {
            return collectionMethod;
        }

        public void setCollectionMethod(int collectionMethod) {
            this.collectionMethod = collectionMethod;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getExpendChenCoin() {
            return expendChenCoin;
        }

        public void setExpendChenCoin(int expendChenCoin) {
            this.expendChenCoin = expendChenCoin;
        }

        public int getHandMoney() {
            return handMoney;
        }

        public void setHandMoney(int handMoney) {
            this.handMoney = handMoney;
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

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getCardHolder() {
            return cardHolder;
        }

        public void setCardHolder(String cardHolder) {
            this.cardHolder = cardHolder;
        }

        public String getBankCardId() {
            return bankCardId;
        }

        public void setBankCardId(String bankCardId) {
            this.bankCardId = bankCardId;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getCardIcon() {
            return cardIcon;
        }

        public void setCardIcon(String cardIcon) {
            this.cardIcon = cardIcon;
        }
    }
}

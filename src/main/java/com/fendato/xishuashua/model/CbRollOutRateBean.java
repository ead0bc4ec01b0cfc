/*
 * Holds the withdrawal terms in one result object: a rate fee, a fixed fee per transfer and the
 * details of the default bank card, nested under a code and a message.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;

/**
 * 提现比例和默认银行卡 (paChenCoin/queryAppUserChenCoinRollOutRate).
 */
public class CbRollOutRateBean implements Serializable {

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
     * poundageFee is per mille, outerFee cents per transfer. bankId is null when no card is set.
     */
    public static class ResultBean implements Serializable {

        /**
         * A per-mille value of 6 stands for 6/1000, so on an amount of 10000 the rate part is
         * 10000 * 6 / 1000 = 60.
         */
        private int poundageFee;
        private int outerFee;
        /**
         * Boxed so it can be null; unboxing a null into an int throws NullPointerException, so
         * test it before use.
         */
        private Integer bankId;
        /**
         * The card fields are plain Strings and stay null when they are not set.
         */
        private String cardIcon;
        private String bankName;
        private String cardNumber;
        private String cardholder;

        public int getPoundageFee() {
            return poundageFee;
        }

        public void setPoundageFee(int poundageFee) {
            this.poundageFee = poundageFee;
        }

        public int getOuterFee() {
            return outerFee;
        }

        public void setOuterFee(int outerFee) {
            this.outerFee = outerFee;
        }

        public Integer getBankId() {
            return bankId;
        }

        public void setBankId(Integer bankId) {
            this.bankId = bankId;
        }

        public String getCardIcon() {
            return cardIcon;
        }

        public void setCardIcon(String cardIcon) {
            this.cardIcon = cardIcon;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public void setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
        }

        public String getCardholder() {
            return cardholder;
        }

        public void setCardholder(String cardholder) {
            this.cardholder = cardholder;
        }
    }
}

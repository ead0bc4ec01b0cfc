/*
 * Holds the reply for reading either the front of an ID card or a bank card, using one result
 * class for both kinds. Nothing in the bean records which kind it holds, so the caller tells them
 * apart by the request it made, and the fields of the other kind may simply be unset.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;

/**
 * 身份证正面 / 银行卡识别 (paOcr/identityOcrDiscern, paOcr/bankCardOcr).
 */
public class IdentityFrontBean implements Serializable {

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
     * name and idCard come from an ID card; number, bank and type (card type text) from a bank card.
     */
    public static class ResultBean implements Serializable {

        /**
         * All five fields are strings, so card and ID numbers keep leading zeros and any letters
         * exactly as received.
         */
        private String name;
        private String idCard;
        private String number;
        private String bank;
        /**
         * type is free text, not an enum, so no fixed set of values is enforced here.
         */
        private String type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getBank() {
            return bank;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}

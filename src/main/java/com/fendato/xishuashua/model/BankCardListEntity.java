/*
 * Holds a bank card list reply: code and message around a list of cards. Each card has an id, a
 * bank name and picture, a card number, a holder and two flags. Cards keep the order in which they
 * were set, and nothing here picks out the default card, so finding it means scanning the list.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

/**
 * 银行卡列表 (paBankCard/selBankCardList).
 */
public class BankCardListEntity implements Serializable {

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

    /**
     * isDefault "0" marks the default card. cardType 1 储蓄卡.
     */
    public static class ResultBean implements Serializable {

        private String id;
        private String bankName;
        private String bankPic;
        /**
         * Stored as given; nothing here masks or formats the number, so any shortened display has
         * to be built by the caller.
         */
        private String cardNumber;
        private String cardholder;
        /**
         * A String, so the default test must compare text: "0".equals(isDefault) is true for the
         * default card, while a null or "1" value gives false.
         */
        private String isDefault;
        /**
         * An int, so an omitted type reads as 0 rather than 1.
         */
        private int cardType;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankPic() {
            return bankPic;
        }

        public void setBankPic(String bankPic) {
            this.bankPic = bankPic;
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

        public String getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }

        public int getCardType() {
            return cardType;
        }

        public void setCardType(int cardType) {
            this.cardType = cardType;
        }
    }
}

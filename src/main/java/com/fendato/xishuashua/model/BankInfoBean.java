/*
 * Set once by the constructor and read only through getters, since no setters exist; changing the
 * card means building a new instance.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;

/**
 * The bank card chosen for a withdrawal, passed between the withdrawal screens.
 */
public class BankInfoBean implements Serializable {

    /**
     * An Integer, so it may be null, and unboxing it into an int would then throw
     * NullPointerException.
     */
    private Integer bankId;
    private String bankName;
    private String bankCardIcon;
    private String bankCardNumber;
    private String cardHolder;

    /**
     * Takes the values as given, with no null or format checks.
     */
    public BankInfoBean(Integer bankId, String bankName, String bankCardIcon, String bankCardNumber, String cardHolder) {
        this.bankId = bankId;
        this.bankName = bankName;
        this.bankCardIcon = bankCardIcon;
        this.bankCardNumber = bankCardNumber;
        this.cardHolder = cardHolder;
    }

    public Integer getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCardIcon() {
        return bankCardIcon;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public String getCardHolder() {
        return cardHolder;
    }
}

/*
 * Builds the request body for adding a bank card, all set at once through the constructor. There
 * are no getters or setters, so its values cannot be changed after construction.
 */
package com.fendato.xishuashua.model;

/**
 * 添加银行卡的请求体 (paBankCard/addBankCard).
 */
public class CreateBankCardEntity {

    private String bankCardBranchName;
    private String bankCardName;
    private String bankCardNum;
    /**
     * 1 储蓄卡.
     */
    private int cardType;
    private String userName;
    private String checkCode;
    /**
     * Key returned with the sms code, sent back with checkCode.
     */
    private String codeKey;
    /**
     * Kept as a String rather than a boolean, so the caller supplies the flag's text form.
     */
    private String isDefault;
    private String mobile;
    private String bankLogo;

    /**
     * Stores each argument as given, with no check for null or empty values.
     */
    public CreateBankCardEntity(String bankCardBranchName, String bankCardName, String bankCardNum, int cardType, String userName, String checkCode, String codeKey, String isDefault, String mobile, String bankLogo) {
        this.bankCardBranchName = bankCardBranchName;
        this.bankCardName = bankCardName;
        this.bankCardNum = bankCardNum;
        this.cardType = cardType;
        this.userName = userName;
        this.checkCode = checkCode;
        this.codeKey = codeKey;
        this.isDefault = isDefault;
        this.mobile = mobile;
        this.bankLogo = bankLogo;
    }
}

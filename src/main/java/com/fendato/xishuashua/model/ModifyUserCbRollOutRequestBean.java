/*
 * Request payload with six values that every constructor sets, plus an optional bank id and
 * optional verification fields. Which optional fields are filled depends on which of the four
 * constructors is called. There are no getters or setters, so every value is fixed at
 * construction.
 */
package com.fendato.xishuashua.model;

public class ModifyUserCbRollOutRequestBean {

    /**
     * Boxed Integer fields mean anything a constructor leaves out stays null, not 0. For example,
     * new ModifyUserCbRollOutRequestBean(1, 2, 3, 100, 50, 5) leaves bankId, checkCode, mobile and
     * codeKey null.
     */
    private Integer userId;
    private Integer typeId;
    private Integer stepId;
    private Integer expendChenCoin;
    private Integer balanceAccount;
    private Integer serviceFee;
    private Integer bankId;
    private String checkCode;
    private String mobile;
    private String codeKey;

    public ModifyUserCbRollOutRequestBean(Integer userId, Integer typeId, Integer stepId, Integer expendChenCoin, Integer balanceAccount, Integer serviceFee) {
        this.userId = userId;
        this.typeId = typeId;
        this.stepId = stepId;
        this.expendChenCoin = expendChenCoin;
        this.balanceAccount = balanceAccount;
        this.serviceFee = serviceFee;
    }

    /**
     * Adds the three verification strings but no bankId. The constructors take 6, 7, 9 and 10
     * arguments, so the argument count alone picks the overload.
     */
    public ModifyUserCbRollOutRequestBean(Integer userId, Integer typeId, Integer stepId, Integer expendChenCoin, Integer balanceAccount, Integer serviceFee, String checkCode, String mobile, String codeKey) {
        this.userId = userId;
        this.typeId = typeId;
        this.stepId = stepId;
        this.expendChenCoin = expendChenCoin;
        this.balanceAccount = balanceAccount;
        this.serviceFee = serviceFee;
        this.checkCode = checkCode;
        this.mobile = mobile;
        this.codeKey = codeKey;
    }

    public ModifyUserCbRollOutRequestBean(Integer userId, Integer typeId, Integer stepId, Integer expendChenCoin, Integer balanceAccount, Integer serviceFee, Integer bankId) {
        this.userId = userId;
        this.typeId = typeId;
        this.stepId = stepId;
        this.expendChenCoin = expendChenCoin;
        this.balanceAccount = balanceAccount;
        this.serviceFee = serviceFee;
        this.bankId = bankId;
    }

    /**
     * The only form that fills every field.
     */
    public ModifyUserCbRollOutRequestBean(Integer userId, Integer typeId, Integer stepId, Integer expendChenCoin, Integer balanceAccount, Integer serviceFee, Integer bankId, String checkCode, String mobile, String codeKey) {
        this.userId = userId;
        this.typeId = typeId;
        this.stepId = stepId;
        this.expendChenCoin = expendChenCoin;
        this.balanceAccount = balanceAccount;
        this.serviceFee = serviceFee;
        this.bankId = bankId;
        this.checkCode = checkCode;
        this.mobile = mobile;
        this.codeKey = codeKey;
    }
}

/*
 * Carries a verification code, its key, and newMobile and mobile values, with plain getters and
 * setters.
 */
package com.fendato.xishuashua.model;

public class ModifyUserPhoneRequestBean {

    private String checkCode;
    private String codeKey;
    private String newMobile;
    private String mobile;

    /**
     * All four parameters are Strings, so a wrong order still compiles. The order is checkCode,
     * codeKey, newMobile, then mobile.
     */
    public ModifyUserPhoneRequestBean(String checkCode, String codeKey, String newMobile, String mobile) {
        this.checkCode = checkCode;
        this.codeKey = codeKey;
        this.newMobile = newMobile;
        this.mobile = mobile;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public String getCodeKey() {
        return codeKey;
    }

    public void setCodeKey(String codeKey) {
        this.codeKey = codeKey;
    }

    public String getNewMobile() {
        return newMobile;
    }

    public void setNewMobile(String newMobile) {
        this.newMobile = newMobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}

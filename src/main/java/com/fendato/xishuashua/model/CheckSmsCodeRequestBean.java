/*
 * Bundles the check code, code key and mobile number for an SMS-code check request, storing the
 * three strings with no format check.
 */
package com.fendato.xishuashua.model;

/**
 * 验证短信请求数据
 */
public class CheckSmsCodeRequestBean {

    private String checkCode;
    private String codeKey;
    private String mobile;

    /**
     * The only constructor takes all three values, so there is no no-argument constructor.
     * Arguments are stored as given, nulls included.
     */
    public CheckSmsCodeRequestBean(String checkCode, String codeKey, String mobile) {
        this.checkCode = checkCode;
        this.codeKey = codeKey;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}

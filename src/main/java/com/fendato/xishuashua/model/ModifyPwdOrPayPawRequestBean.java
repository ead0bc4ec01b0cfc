/*
 * Holds the fields of a password reset or change request. The one constructor sets all six fields
 * and the class has no getters or setters, so every value, null included, is fixed when the object
 * is built and has no accessor to read it back.
 */
package com.fendato.xishuashua.model;

/**
 * 忘记/修改密码的请求体 (paLogin/forgetPassword, paUser/modifyPasswordOrPayPassword).
 */
public class ModifyPwdOrPayPawRequestBean {

    private String mobile;
    private String checkCode;
    private String codeKey;
    private String confirmPassword;
    /**
     * RSA encrypted, Base64.
     */
    private String password;
    /**
     * "1" login password.
     */
    private String type;

    public ModifyPwdOrPayPawRequestBean(String mobile, String checkCode, String codeKey, String confirmPassword, String password, String type) {
        this.mobile = mobile;
        this.checkCode = checkCode;
        this.codeKey = codeKey;
        this.confirmPassword = confirmPassword;
        this.password = password;
        this.type = type;
    }
}

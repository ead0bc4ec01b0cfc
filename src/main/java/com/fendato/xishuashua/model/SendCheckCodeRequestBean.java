/*
 * Holds the mobile number for a verification code request, fixed at construction.
 */
package com.fendato.xishuashua.model;

/**
 * 获取验证码的请求体 (paLogin/sendCheckCode).
 */
public class SendCheckCodeRequestBean {

    private String mobile;

    public SendCheckCodeRequestBean(String mobile) {
        this.mobile = mobile;
    }
}

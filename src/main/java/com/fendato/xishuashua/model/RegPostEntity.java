/*
 * Collects the fields of a registration request and of the request that sends its verification
 * code. Every field starts null, and callers set only what a given call needs through the setters
 * after using the empty constructor.
 */
package com.fendato.xishuashua.model;

/**
 * 注册 / 发送注册验证码的请求体 (paLogin/sendRegisterCheckCode, paLogin/checkRegisterCheckCode).
 */
public class RegPostEntity {

    private String mobile;
    private String passWord;
    private String checkCode;
    private String inviteCode;
    private String codeKey;
    private String avatar;
    private String nickName;
    /**
     * Integer rather than int, so it can stay null and is distinct from an explicit 0.
     */
    private Integer type;

    /**
     * Creates a request with every field null. Fields that are never set keep that null.
     */
    public RegPostEntity() {
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getCodeKey() {
        return codeKey;
    }

    public void setCodeKey(String codeKey) {
        this.codeKey = codeKey;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}

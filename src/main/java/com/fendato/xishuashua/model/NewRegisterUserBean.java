/*
 * Holds registration form values, five Strings plus a long time. It is built either empty and then
 * filled through setters, or all at once through the six-argument constructor. toString prints
 * every field, verificationCode included, in a name='value' layout.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;

public class NewRegisterUserBean implements Serializable {
    private String picCode;
    private String name;
    private String gander;
    private String telNum;
    private String verificationCode;
    private long time;

    /**
     * Leaves every String null and time 0 until the setters are called.
     */
    public NewRegisterUserBean() {
    }

    /**
     * Takes its arguments in field order and stores each as given, so null or empty strings pass
     * through unchecked.
     */
    public NewRegisterUserBean(String picCode, String name, String gander, String telNum, String verificationCode, long time) {
        this.picCode = picCode;
        this.name = name;
        this.gander = gander;
        this.telNum = telNum;
        this.verificationCode = verificationCode;
        this.time = time;
    }

    public String getPicCode() {
        return picCode;
    }

    public void setPicCode(String picCode) {
        this.picCode = picCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGander() {
        return gander;
    }

    public void setGander(String gander) {
        this.gander = gander;
    }

    public String getTelNum() {
        return telNum;
    }

    public void setTelNum(String telNum) {
        this.telNum = telNum;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String
    toString() {
        // A null field prints as the text null inside the quotes, as in name='null', because
        // string concatenation renders null that way. time prints unquoted.
        return "NewRegisterUserBean{" +
                "picCode='" + picCode + '\'' + ", name='" + name + '\'' + ", gander='" + gander + '\'' + ", telNum='" + telNum + '\'' + ", verificationCode='" + verificationCode + '\'' + ", time=" + time + '}';
    }
}

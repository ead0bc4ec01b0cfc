/*
 * Request body for the passport check: seven strings set once through the constructor, with no
 * getters or setters, so values cannot change after creation.
 */
package com.fendato.xishuashua.model;

/**
 * 护照认证的请求体 (paOcr/passportOcr).
 */
public class PassPortVerifyRequestBean {

    private String idCard;
    private String name;
    /**
     * A passport carries no address; the caller sends "".
     */
    private String address;
    private String validStartTime;
    private String validEndTime;
    private String birthday;
    private String gender;

    /**
     * Arguments are stored in the order given; swapping two String parameters compiles but sends
     * the wrong fields.
     */
    public PassPortVerifyRequestBean(String idCard, String name, String address, String validStartTime, String validEndTime, String birthday, String gender) {
        this.idCard = idCard;
        this.name = name;
        this.address = address;
        this.validStartTime = validStartTime;
        this.validEndTime = validEndTime;
        this.birthday = birthday;
        this.gender = gender;
    }
}

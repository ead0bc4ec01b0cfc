package com.fendato.xishuashua.model;

/**
 * 修改个人信息的请求体 (paUser/updAppBuyerInfo). Values not being changed are passed as null and left out of the JSON.
 */
public class ModifyInfoRequestBean {

    private int userId;
    private int userDetailId;
    private String avatarUrl;
    private String nickName;
    private String province;
    private String city;

    public ModifyInfoRequestBean(int userId, int userDetailId, String avatarUrl, String nickName, String province, String city) {
        this.userId = userId;
        this.userDetailId = userDetailId;
        this.avatarUrl = avatarUrl;
        this.nickName = nickName;
        this.province = province;
        this.city = city;
    }
}

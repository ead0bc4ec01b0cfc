/*
 * Holds the reply of the buyer info call: a code and message wrapping one profile with ids, names,
 * level and rank, gender, avatar, phone, birthday, province and city, invite code, and the
 * idNumber and passportId fields. Every field has a getter and setter that store and return values
 * as given; nothing checks, formats or links one field to another.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;

/**
 * 个人信息 (paUser/selBuyerInfoByUserId).
 */
public class PersonalInfoBean implements Serializable {

    private int code;
    private String message;
    /**
     * Null until set, so profile fields are only reachable after checking it.
     */
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        /**
         * userId and userDetailId are two separate ints; an unset one reads as 0.
         */
        private int userId;
        private int userDetailId;
        /**
         * realName and buyerName are distinct fields; nothing here fills one from the other.
         */
        private String realName;
        /**
         * buyerLevel holds an int while rankName holds text; the class does not keep the two in
         * step.
         */
        private int buyerLevel;
        private String rankName;
        private String buyerName;
        /**
         * gender is an int, so an unset gender reads as 0; no mapping to a word is done here.
         */
        private int gender;
        private String avatarUrl;
        private String buyerTel;
        /**
         * birthday is a String with no format fixed or checked here.
         */
        private String birthday;
        private String province;
        private String city;
        /**
         * inviteCode is separate from invitationCode in PersonalPosterBean; nothing here ties the
         * two.
         */
        private String inviteCode;
        /**
         * idNumber and passportId are separate Strings; either may be null when absent, and
         * nothing here requires one of them.
         */
        private String idNumber;
        private String passportId;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getUserDetailId() {
            return userDetailId;
        }

        public void setUserDetailId(int userDetailId) {
            this.userDetailId = userDetailId;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public int getBuyerLevel() {
            return buyerLevel;
        }

        public void setBuyerLevel(int buyerLevel) {
            this.buyerLevel = buyerLevel;
        }

        public String getRankName() {
            return rankName;
        }

        public void setRankName(String rankName) {
            this.rankName = rankName;
        }

        public String getBuyerName() {
            return buyerName;
        }

        public void setBuyerName(String buyerName) {
            this.buyerName = buyerName;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getBuyerTel() {
            return buyerTel;
        }

        public void setBuyerTel(String buyerTel) {
            this.buyerTel = buyerTel;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }

        public String getPassportId() {
            return passportId;
        }

        public void setPassportId(String passportId) {
            this.passportId = passportId;
        }
    }
}

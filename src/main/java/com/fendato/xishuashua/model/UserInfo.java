/*
 * Holds a parsed current-user response: a status code and message at the top level, and the user's
 * profile in the nested ResultBean. Both classes are plain Serializable beans whose setters store
 * whatever the parser supplies, null strings included, with no range or format checks. Callers
 * should read the code first and only then trust the result, which stays null when the response
 * carried none.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;

/**
 * 当前用户 (paLogin/getUser). code 203007 means the session is no longer valid.
 */
public class UserInfo implements Serializable {

    /**
     * Defaults to 0 when the response never set it, so a missing code cannot be told apart from a
     * code of 0.
     */
    private int code;
    private String message;
    /**
     * Stays null unless setResult is called, so callers must check it before reading profile
     * fields.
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

    /**
     * avatar is either a URL or a one-character index of a built-in avatar.
     */
    public static class ResultBean implements Serializable {

        /**
         * userId and companyId are ints; a field absent from the response reads 0 rather than
         * null.
         */
        private int userId;
        private int companyId;
        private int buyerLevel;
        /**
         * Kept as a raw int; the bean enforces no set of allowed values.
         */
        private int gender;
        private String nickName;
        private String realName;
        /**
         * Held as a String, so leading zeros and a leading plus sign survive where a number type
         * would drop them.
         */
        private String tel;
        private String icon;
        private String avatar;
        private String invitationCode;
        /**
         * Also a String, so its characters are kept exactly as received.
         */
        private String identityId;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getCompanyId() {
            return companyId;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public int getBuyerLevel() {
            return buyerLevel;
        }

        public void setBuyerLevel(int buyerLevel) {
            this.buyerLevel = buyerLevel;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getInvitationCode() {
            return invitationCode;
        }

        public void setInvitationCode(String invitationCode) {
            this.invitationCode = invitationCode;
        }

        public String getIdentityId() {
            return identityId;
        }

        public void setIdentityId(String identityId) {
            this.identityId = identityId;
        }
    }
}

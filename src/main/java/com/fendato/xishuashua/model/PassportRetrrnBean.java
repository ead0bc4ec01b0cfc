/*
 * Holds the reply of the passport recognition call: a code and message wrapping the recognized
 * name, idCard, validity start and end, birthday and gender, all as strings. Its ResultBean has
 * the fields of PassPortVerifyRequestBean save address.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;

/**
 * 护照识别 (paOcr/passportOcrDiscern).
 */
public class PassportRetrrnBean implements Serializable {

    private int code;
    private String message;
    /**
     * Null until set, so the recognized values exist only when a result was given.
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

        private String name;
        private String idCard;
        /**
         * Start and end stay Strings with no format checked here; any date parsing or ordering is
         * left to the reader.
         */
        private String validStartTime;
        private String validEndTime;
        private String birthday;
        /**
         * gender is a String here but an int in PersonalInfoBean, so moving it between the two
         * needs a conversion.
         */
        private String gender;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getValidStartTime() {
            return validStartTime;
        }

        public void setValidStartTime(String validStartTime) {
            this.validStartTime = validStartTime;
        }

        public String getValidEndTime() {
            return validEndTime;
        }

        public void setValidEndTime(String validEndTime) {
            this.validEndTime = validEndTime;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }
    }
}

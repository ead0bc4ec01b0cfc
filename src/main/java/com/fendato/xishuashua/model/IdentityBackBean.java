/*
 * Holds the reply for reading the back of an ID card: a code, a message and a result with the
 * start and end of validity. Both stay strings; nothing here parses them or checks that the start
 * comes before the end.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;

/**
 * 身份证背面识别 (paOcr/identityOcrDiscern).
 */
public class IdentityBackBean implements Serializable {

    private int code;
    private String message;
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
         * Either date may be null when the reply lacks it, and an empty string is kept as it is.
         */
        private String validStartTime;
        private String validEndTime;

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
    }
}

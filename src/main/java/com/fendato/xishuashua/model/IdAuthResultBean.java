/*
 * Holds the reply to a real-name submission: a code, a message and a nested result with one
 * numeric ocrId. The result object is null when absent, and ocrId reads 0 when the result exists
 * but the id was never set.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;

/**
 * 实名认证提交的返回 (paOcr/identityOcr, paOcr/copyInfoOcr).
 */
public class IdAuthResultBean implements Serializable {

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

        private int ocrId;

        public int getOcrId() {
            return ocrId;
        }

        public void setOcrId(int ocrId) {
            this.ocrId = ocrId;
        }
    }
}

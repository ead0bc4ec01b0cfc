package com.fendato.xishuashua.model;

import java.io.Serializable;

/**
 * Reply whose result is a number (a whitelist flag, 1 = listed, or a count).
 */
public class IntegerResultBean implements Serializable {

    private int code;
    private String message;
    private int result;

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

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}

/*
 * Wraps a reply whose result is a boolean, next to the usual code and message; because result is a
 * primitive, an unset one reads false, not null.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;

/**
 * Reply whose result is true or false.
 */
public class BoolenBean implements Serializable {

    private int code;
    private String message;
    private boolean result;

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

    /**
     * The getter takes the is prefix used for boolean properties, so the property is still named
     * result.
     */
    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}

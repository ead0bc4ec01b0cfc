/*
 * Holds a reply whose result is a plain list of strings, beside the usual code and message.
 * getResult returns the stored list itself, not a copy, and may return null.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply whose result is a list of strings (uploaded picture URLs).
 */
public class ListStringBean implements Serializable {

    private int code;
    private String message;
    private List<String> result;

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

    public List<String> getResult() {
        return result;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }
}

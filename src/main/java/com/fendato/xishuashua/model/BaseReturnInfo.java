package com.fendato.xishuashua.model;

/**
 * Reply whose result is a single string (a code key, a session check id, a new id, or a flag such as "1").
 */
public class BaseReturnInfo extends BaseResultInfo {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}

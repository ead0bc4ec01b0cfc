/*
 * Serializable base for response models, holding a status code, a message and a session id;
 * subclasses such as AfterSalePieChartBean add their own payload.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;

public class BaseResultInfo implements Serializable {

    private int code;
    private String message;
    private String sessionid;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Prints code in quotes even though it is an int, so a code of 0 shows as code='0'.
     */
    @Override
    public String toString() {
        return "BaseResultInfo{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", sessionid='" + sessionid + '\'' +
                '}';
    }
}

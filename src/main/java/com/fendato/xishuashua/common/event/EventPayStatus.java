package com.fendato.xishuashua.common.event;

/**
 * Bus event: the outcome of a payment (status 0 paid, -2 cancelled or failed, 1 pay screen
 * closed) with its message.
 */
public class EventPayStatus {

    private int status;
    private String msg;

    public EventPayStatus(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}

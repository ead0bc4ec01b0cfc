/*
 * Holds one row of the message list: its type, latest content, the time of that message and an
 * unread count, all set and read through plain accessors. Unlike the response beans, it does not
 * implement Serializable.
 */
package com.fendato.xishuashua.model;

/**
 * One row of the message list.
 */
public class MsgItemBean {

    private String type;
    private String messageContent;
    /**
     * Millis of the last message, 0 for none.
     */
    private long time;
    /**
     * Stays 0 unless set, which reads the same as having no unread messages.
     */
    private int noReadMsgNum;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getNoReadMsgNum() {
        return noReadMsgNum;
    }

    public void setNoReadMsgNum(int noReadMsgNum) {
        this.noReadMsgNum = noReadMsgNum;
    }
}

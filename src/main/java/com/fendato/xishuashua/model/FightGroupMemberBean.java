package com.fendato.xishuashua.model;

/**
 * One avatar slot on the group detail page: the group head, a member, or an empty slot (avater "").
 */
public class FightGroupMemberBean {

    private String avater;
    private boolean head;
    private int status;

    public FightGroupMemberBean(String avater, boolean head, int status) {
        this.avater = avater;
        this.head = head;
        this.status = status;
    }

    public String getAvater() {
        return avater;
    }

    public boolean isHead() {
        return head;
    }
}

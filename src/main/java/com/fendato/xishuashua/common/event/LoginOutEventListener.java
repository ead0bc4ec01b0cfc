package com.fendato.xishuashua.common.event;

/**
 * Bus event posted when the user logs out.
 */
public class LoginOutEventListener {

    public LoginOutEventListener() {
    }
}

package com.fendato.xishuashua.model;

/**
 * 登录的返回 (paLogin/login, paLogin/messageLogin). No caller reads more than the common fields.
 */
public class LoginBean extends BaseResultInfo {
}

/*
 * Holds the current user's state in one shared object: the balance, the full user info and a
 * tourist-mode flag. Callers reach it through getInstence(), which creates the object on first
 * use.
 */
package com.fendato.xishuashua.ui.my;

import com.fendato.xishuashua.model.UserInfo;

/**
 * 单例创建
 */

public class UserService {
    private static UserService userService;
    private int tBalance;
    private UserInfo userInfo;
    /**
     * A boolean field starts false, which means the normal logged-in mode described here.
     */
    private boolean touristMode;//默认就是登陆模式走正常状况业务，

    private UserService() {
    }

    /**
     * Builds the instance only when none exists yet, then returns the same one on later calls.
     */
    public static UserService getInstence() {
        if (userService == null) {
            synchronized (UserService.class) {
                userService = new UserService();
            }
        }
        return userService;
    }

    /**
     * 当前余额
     */
    public int gettBalance() {
        return tBalance;
    }

    /**
     * 保存当前账户余额
     */
    public void settBalance(int tBalance) {
        this.tBalance = tBalance;
    }

    /**
     * 存储当前账户所有信息
     */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public boolean isTouristMode() {
        return touristMode;
    }

    public void setTouristMode(boolean touristMode) {
        this.touristMode = touristMode;
    }
}

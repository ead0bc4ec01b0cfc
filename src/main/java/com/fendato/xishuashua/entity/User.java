/*
 * Plain holder for one USER row; UserDao fills it from a cursor and turns it back into column
 * values.
 */
package com.fendato.xishuashua.entity;

/**
 * A stored user: row id, name and phone number (table USER, see UserDao).
 */
public class User {

    /**
     * Null until the row is inserted: UserDao.insert and insertOrReplace set it from the new row
     * id, and UserDao.update refuses a user whose id is still null.
     */
    private Long _id;
    private String UserName;
    private String UserTel;

    public User() {
    }

    public User(Long _id, String UserName, String UserTel) {
        this._id = _id;
        this.UserName = UserName;
        this.UserTel = UserTel;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getUserTel() {
        return UserTel;
    }

    public void setUserTel(String UserTel) {
        this.UserTel = UserTel;
    }
}

/*
 * Builds one UserDao on the given database and hands out that same instance on every call.
 */
package com.fendato.xishuashua.entity;

import android.database.sqlite.SQLiteDatabase;

/**
 * The DAOs of one database.
 */
public class DaoSession {

    private final UserDao userDao;

    public DaoSession(SQLiteDatabase db) {
        userDao = new UserDao(db);
    }

    public UserDao getUserDao() {
        return userDao;
    }
}

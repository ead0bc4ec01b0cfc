/*
 * Manages stored User records in a SQLite file named person.db. A shared instance opens the
 * database through a helper and builds a master, a session and the UserDao. Every insert, update,
 * search, delete and clear method then goes through that same DAO, so the database is open before
 * any of them runs.
 */
package com.fendato.xishuashua.entity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.List;

/**
 * 数据库操作类
 */
public class DbController {
    /**
     * The constructor and both lazy getters pass this name, so they all open the same file.
     */
    private static final String DB_NAME = "person.db";
    private SQLiteDatabase db;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private UserDao mUserDao;
    private DaoMaster.DevOpenHelper mHelper;
    private Context context;
    private static DbController mDbController;  //单例

    /**
     * The first check skips locking once the instance exists, and the second check inside the lock
     * stops two threads from each building one. Only the context from the first call is kept;
     * contexts passed later are ignored.
     */
    public static DbController getInstance(Context context) {
        if (mDbController == null) {
            synchronized (DbController.class) {
                if (mDbController == null) {
                    mDbController = new DbController(context);
                }
            }
        }
        return mDbController;
    }

    public DbController(Context context) {

        this.context = context;
        mHelper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
        // The master is built on the writable database, so the session and the DAO can write.
        mDaoMaster = new DaoMaster(getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
        mUserDao = mDaoSession.getUserDao();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    private SQLiteDatabase getReadableDatabase() {
        if (mHelper == null) {
            mHelper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
        }
        SQLiteDatabase db = mHelper.getReadableDatabase();
        return db;
    }

    public SQLiteDatabase getWritableDatabase() {
        if (mHelper == null) {
            mHelper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
        }
        SQLiteDatabase db = mHelper.getWritableDatabase();
        return db;
    }

    /**
     * 插入或替换一条数据
     */
    public void insertOrReplace(User user) {
        mUserDao.insertOrReplace(user);
    }

    /**
     * 插入一条数据
     */
    public long insert(User user) {
        return mUserDao.insert(user);
    }

    /**
     * 修改一条数据
     */
    public void update(User user) {
        // unique() returns null when no row has this _id, so updating a user that was never stored
        // does nothing.
        User mOldPersonInfor = mUserDao.queryBuilder().where(UserDao.Properties._id.eq(user.get_id())).build().unique(); //拿到之前的数据
        if (mOldPersonInfor != null) {
            mUserDao.update(user);
        }
    }

    /**
     * 按电话或用户名模糊分页查询
     */
    public List<User> searchByWhere(String keyWord, boolean isNum, int pageNum, int pageSize) {
        List<User> personInfors;
        Log.i("saaa", "searchByWhere: " + keyWord);
        if (isNum) {
            // Pages start at 1: pageNum 2 with pageSize 10 gives offset 10, which returns rows 11
            // to 20. The % on both sides matches the keyword anywhere in the field.
            personInfors = mUserDao.queryBuilder().where(UserDao.Properties.UserTel.like("%" + keyWord + "%"))
                    .offset((pageNum - 1) * pageSize)
                    .limit(pageSize).build()
                    .list();
        } else {
            personInfors = mUserDao.queryBuilder().where(UserDao.Properties.UserName.like("%" + keyWord + "%"))

                    .offset((pageNum - 1) * pageSize)
                    .limit(pageSize).build()
                    .list();

        }
        return personInfors;
    }
    /**
     * 查询所有的数据
     */
    public List<User> searchAll() {
        List<User> personInfors = mUserDao.queryBuilder().list();
        return personInfors;
    }
    /**
     * 按用户名删除数据
     */
    public void delete(String wherecluse) {
        // Removes every row whose UserName equals the argument exactly, without detaching entity
        // objects the session already holds.
        mUserDao.queryBuilder()
                .where(UserDao.Properties.UserName.eq(wherecluse))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }
    /**
     * 清空所有数据
     */
    public void clear() {
        mUserDao.deleteAll();
    }

    /**
     * 关闭数据库
     */
    public void closeSQL() {
        // Gets the helper's writable database again and closes it.
        SQLiteDatabase db = getWritableDatabase();
        if (db != null) {
            db.close();
        }
    }

}

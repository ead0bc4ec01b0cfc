/*
 * Maps User objects to table USER and builds SELECT and DELETE statements that use ? placeholders.
 * A QueryBuilder collects WhereConditions made from Properties, plus an optional limit and offset.
 * build() turns them into a Query, which runs rawQuery and maps each cursor row through
 * readEntity; buildDelete() makes a DeleteQuery over the same WHERE text and arguments. Inserts
 * and updates go through toValues, and inserts write the new row id back onto the User.
 */
package com.fendato.xishuashua.entity;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes User rows in table USER. Queries are built from conditions on the
 * Properties and always pass their values as bound arguments.
 */
public class UserDao {

    public static final String TABLENAME = "USER";

    /**
     * The columns of table USER.
     */
    public static class Properties {
        public static final Property _id = new Property("_id");
        public static final Property UserName = new Property("USER_NAME");
        public static final Property UserTel = new Property("USER_TEL");
    }

    private final SQLiteDatabase db;

    public UserDao(SQLiteDatabase db) {
        this.db = db;
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The column order here (_id, USER_NAME, USER_TEL) must match the SELECT list in build(),
        // because readEntity reads columns by index 0, 1 and 2; with ifNotExists false, creating a
        // table that already exists fails with an SQL error.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + TABLENAME + "\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"USER_NAME\" TEXT,"
                + "\"USER_TEL\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"");
    }

    private static ContentValues toValues(User user) {
        ContentValues values = new ContentValues();
        // A null id is left out so SQLite assigns the next AUTOINCREMENT value; a set id is
        // written, so insert with an existing id hits the primary key, while insertOrReplace
        // overwrites that row.
        if (user.get_id() != null) {
            values.put("_id", user.get_id());
        }
        values.put("USER_NAME", user.getUserName());
        values.put("USER_TEL", user.getUserTel());
        return values;
    }

    /**
     * Reads by position, so it depends on the column order of the SELECT built in
     * QueryBuilder.build(); a NULL column becomes a null field rather than 0 or an empty string.
     */
    private static User readEntity(Cursor cursor) {
        return new User(
                cursor.isNull(0) ? null : cursor.getLong(0),
                cursor.isNull(1) ? null : cursor.getString(1),
                cursor.isNull(2) ? null : cursor.getString(2));
    }

    /**
     * Inserts the user and returns the new row id, which is also set on the user.
     */
    public long insert(User user) {
        long rowId = db.insert(TABLENAME, null, toValues(user));
        // SQLiteDatabase.insert returns -1 on failure instead of throwing, so in that case the
        // user keeps its old id and only the returned value shows the failure.
        if (rowId != -1) {
            user.set_id(rowId);
        }
        return rowId;
    }

    /**
     * Inserts the user, replacing the row with the same id.
     */
    public long insertOrReplace(User user) {
        // With CONFLICT_REPLACE, an existing row with the same id is removed and the new values
        // are inserted under that id, so the id written back is the same one the user already had.
        long rowId = db.insertWithOnConflict(TABLENAME, null, toValues(user), SQLiteDatabase.CONFLICT_REPLACE);
        if (rowId != -1) {
            user.set_id(rowId);
        }
        return rowId;
    }

    /**
     * Writes the user's fields to the row with its id.
     */
    public void update(User user) {
        // Checked first so a missing key fails at once instead of sending an update whose WHERE
        // clause can match nothing.
        if (user.get_id() == null) {
            throw new IllegalArgumentException("Entity has no key");
        }
        // The count of changed rows is dropped, so updating an id that has no row does nothing and
        // reports nothing.
        db.update(TABLENAME, toValues(user), "\"_id\"=?", new String[]{String.valueOf(user.get_id())});
    }

    public void deleteAll() {
        // A null where clause makes SQLite delete every row of USER.
        db.delete(TABLENAME, null, null);
    }

    public QueryBuilder queryBuilder() {
        return new QueryBuilder(this);
    }

    /**
     * A column usable in conditions.
     */
    public static class Property {
        public final String columnName;

        public Property(String columnName) {
            this.columnName = columnName;
        }

        /**
         * Only a ? goes into the SQL text; the value is collected separately by whereArgs and
         * bound, so quotes in it cannot change the statement.
         */
        public WhereCondition eq(Object value) {
            return new WhereCondition("\"" + columnName + "\"=?", value);
        }

        /**
         * Wildcards must be in the value itself: like("%138%") on UserTel matches any phone number
         * containing 138, and like("138") matches only exactly 138.
         */
        public WhereCondition like(String value) {
            return new WhereCondition("\"" + columnName + "\" LIKE ?", value);
        }
    }

    /**
     * One SQL condition with its single bound value.
     */
    public static class WhereCondition {
        final String sql;
        final Object value;

        WhereCondition(String sql, Object value) {
            this.sql = sql;
            this.value = value;
        }
    }

    public static class QueryBuilder {
        private final UserDao dao;
        /**
         * Conditions keep the order they were added in, and that is also the order of their ?
         * arguments, which keeps whereSql and whereArgs aligned.
         */
        private final List<WhereCondition> conditions = new ArrayList<>();
        private Integer offset;
        private Integer limit;

        QueryBuilder(UserDao dao) {
            this.dao = dao;
        }

        /**
         * Adds conditions; all of them must hold.
         */
        public QueryBuilder where(WhereCondition cond, WhereCondition... more) {
            // cond is required and more may be empty; a second call appends to the same list, so
            // all conditions from every call are ANDed.
            conditions.add(cond);
            for (WhereCondition c : more) {
                conditions.add(c);
            }
            return this;
        }

        public QueryBuilder offset(int offset) {
            this.offset = offset;
            return this;
        }

        public QueryBuilder limit(int limit) {
            this.limit = limit;
            return this;
        }

        /**
         * Example: _id.eq(5) then UserName.like("%a%") gives ("_id"=?) AND ("USER_NAME" LIKE ?);
         * the parentheses keep each condition grouped.
         */
        private String whereSql() {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < conditions.size(); i++) {
                if (i > 0) {
                    sb.append(" AND ");
                }
                sb.append('(').append(conditions.get(i).sql).append(')');
            }
            return sb.toString();
        }

        private List<String> whereArgs() {
            List<String> args = new ArrayList<>();
            for (WhereCondition c : conditions) {
                // Every value is bound as text, so eq(5) binds the string "5".
                args.add(c.value == null ? null : String.valueOf(c.value));
            }
            return args;
        }

        public Query build() {
            StringBuilder sql = new StringBuilder("SELECT \"_id\",\"USER_NAME\",\"USER_TEL\" FROM \"" + TABLENAME + "\"");
            List<String> args = whereArgs();
            // The WHERE arguments are already in args, ahead of any limit or offset argument added
            // below, matching the order of the ? marks in the SQL.
            if (!conditions.isEmpty()) {
                sql.append(" WHERE ").append(whereSql());
            }
            // Example: limit(10).offset(20) appends LIMIT ? OFFSET ? and binds "10" then "20";
            // offset(20) alone gives LIMIT -1 OFFSET ?, since SQLite only accepts OFFSET after a
            // LIMIT and -1 means no limit.
            if (limit != null) {
                sql.append(" LIMIT ?");
                args.add(String.valueOf(limit));
                if (offset != null) {
                    sql.append(" OFFSET ?");
                    args.add(String.valueOf(offset));
                }
            } else if (offset != null) {
                sql.append(" LIMIT -1 OFFSET ?");
                args.add(String.valueOf(offset));
            }
            return new Query(dao.db, sql.toString(), args.toArray(new String[0]));
        }

        public DeleteQuery buildDelete() {
            // Limit and offset are not used here; with no conditions both where and args are null,
            // and the delete then removes every row.
            return new DeleteQuery(dao.db, conditions.isEmpty() ? null : whereSql(),
                    conditions.isEmpty() ? null : whereArgs().toArray(new String[0]));
        }

        public List<User> list() {
            return build().list();
        }
    }

    public static class Query {
        private final SQLiteDatabase db;
        private final String sql;
        private final String[] args;

        Query(SQLiteDatabase db, String sql, String[] args) {
            this.db = db;
            this.sql = sql;
            this.args = args;
        }

        public List<User> list() {
            List<User> users = new ArrayList<>();
            // The cursor is closed in finally so it is released even when reading a row throws.
            Cursor cursor = db.rawQuery(sql, args);
            try {
                while (cursor.moveToNext()) {
                    users.add(readEntity(cursor));
                }
            } finally {
                cursor.close();
            }
            return users;
        }

        /**
         * The one matching user, or null when none matches.
         */
        public User unique() {
            List<User> users = list();
            if (users.isEmpty()) {
                return null;
            }
            // More than one match throws, so unique() fits conditions on a value that identifies
            // one row, such as _id.
            if (users.size() > 1) {
                throw new IllegalStateException("Expected unique result, but count was " + users.size());
            }
            return users.get(0);
        }
    }

    public static class DeleteQuery {
        private final SQLiteDatabase db;
        private final String where;
        private final String[] args;

        DeleteQuery(SQLiteDatabase db, String where, String[] args) {
            this.db = db;
            this.where = where;
            this.args = args;
        }

        /**
         * Deletes the matching rows (no entity cache is kept, so nothing to detach).
         */
        public void executeDeleteWithoutDetachingEntities() {
            // where and args come from the builder's conditions; when both are null the whole
            // table is emptied.
            db.delete(TABLENAME, where, args);
        }
    }
}

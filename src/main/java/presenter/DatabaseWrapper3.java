/*
 * Wraps one writable SQLite handle from a DbOpenHelper3 and exposes query, raw SQL, insert,
 * update, delete and transaction calls on it. Each data call reads the cached handle and routes
 * through NBSSQLiteInstrumentation. The query, insert, update and delete methods catch any
 * exception, print it and return null or 0. execSql, compileStatement and the transaction calls
 * let exceptions reach the caller. close shuts the helper, and getDatabase or reopenDatabase fetch
 * a fresh handle into the shared field before further use.
 */
package presenter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

@NBSInstrumented
public class DatabaseWrapper3 {
    public static final String TAG = "axr";
    public static DatabaseWrapper3 instance;
    /**
     * Cached handle used by every query and write. Only the constructors and getDatabase assign
     * it.
     */
    private SQLiteDatabase database;
    private DbOpenHelper3 helper;

    /**
     * Opens the writable database immediately, so a failure to open surfaces from the constructor.
     */
    public DatabaseWrapper3(DbOpenHelper3 helper, Context context) {
        this.helper = helper;
        this.database = helper.getWritableDatabase();
    }

    public DatabaseWrapper3(DbOpenHelper3 helper) {
        this.helper = helper;
        this.database = helper.getWritableDatabase();
    }

    /**
     * Closing through the helper leaves the cached field set. Afterwards isOpen reports that
     * handle's own closed state until getDatabase replaces it.
     */
    public void close() {
        helper.close();
    }

    /**
     * Asks the helper again for the writable database and replaces the cached handle. On
     * SQLException it returns null and keeps the previous handle, so later calls still use the old
     * one.
     */
    public SQLiteDatabase getDatabase() {
        try {
            this.database = helper.getWritableDatabase();
            return database;
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * The returned handle is discarded. Success or failure of the refresh can only be seen through
     * isOpen.
     */
    public void reopenDatabase() {
        getDatabase();
    }

    /**
     * Returns false when no handle is stored. Otherwise it reports whether the cached handle is
     * still open.
     */
    public boolean isOpen() {
        if(database == null) {
            return false;
        }
        return database.isOpen();
    }

    /**
     * No catch here: an SQLException from compiling reaches the caller.
     */
    public SQLiteStatement compileStatement(String sql) throws SQLException {
        return database.compileStatement(sql);
    }

    /**
     * SQLite needs beginTransaction, then setTransactionSuccessful, then endTransaction, the last
     * in a finally block. If setTransactionSuccessful is never called, the work is rolled back at
     * endTransaction.
     */
    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }


    /**
     * When the handle is a SQLiteDatabase, the call goes through NBSSQLiteInstrumentation. A null
     * handle fails that test, the direct fallback then throws, and the catch returns null, as it
     * does for any other exception. Callers must null-check the Cursor and close it.
     */
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        try {
            SQLiteDatabase db = this.database;
            return db instanceof SQLiteDatabase ? NBSSQLiteInstrumentation.rawQuery(
                    (SQLiteDatabase) db, sql, selectionArgs) : db
                    .rawQuery(sql, selectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Passes no bind arguments, so any values must be written into the SQL itself.
     */
    public Cursor rawQueryNoArgs(String sql) {
        try {
            SQLiteDatabase db = this.database;
            return db instanceof SQLiteDatabase ? NBSSQLiteInstrumentation.rawQuery(
                    (SQLiteDatabase) db, sql, (String[]) null) : db
                    .rawQuery(sql, (String[]) null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same behaviour as rawQuery, including null on any exception.
     */
    public Cursor rawQueryWithArgs(String sql, String[] selectionArgs) {
        try {
            SQLiteDatabase db = this.database;
            return db instanceof SQLiteDatabase ? NBSSQLiteInstrumentation.rawQuery(
                    (SQLiteDatabase) db, sql, selectionArgs) : db
                    .rawQuery(sql, selectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 执行纯SQL语句查询
     */
    public Cursor rawQueryPlain(String sql) {
        try {
            SQLiteDatabase db = this.database;
            return db instanceof SQLiteDatabase ? NBSSQLiteInstrumentation.rawQuery(
                    (SQLiteDatabase) db, sql, (String[]) null) : db
                    .rawQuery(sql, (String[]) null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Passes distinct through to the SELECT. Null clauses are omitted, and limit is a string such
     * as "10" or "5,10".
     */
    public Cursor queryDistinct(boolean distinct, String table, String[] columns, String selection,
                                String[] selectionArgs, String groupBy, String having, String orderBy,
                                String limit) {
        try {
            SQLiteDatabase db = this.database;
            return db instanceof SQLiteDatabase ? NBSSQLiteInstrumentation.query(
                    (SQLiteDatabase) db, distinct, table, columns, selection,
                    selectionArgs, groupBy, having, orderBy, limit) : db.query(distinct,
                    table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy, String limit) {
        try {
            SQLiteDatabase db = this.database;
            return db instanceof SQLiteDatabase ? NBSSQLiteInstrumentation.query(
                    (SQLiteDatabase) db, table, columns, selection, selectionArgs,
                    groupBy, having, orderBy, limit) : db.query(table, columns, selection,
                    selectionArgs, groupBy, having, orderBy, limit);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Like query, but with no limit argument.
     */
    public Cursor queryGrouped(String tableName, String[] columns, String whereClause, String[] whereArgs, String groupBy, String having, String orderBy) {
        try {
            SQLiteDatabase db = this.database;
            return db instanceof SQLiteDatabase ? NBSSQLiteInstrumentation.query(
                    (SQLiteDatabase) db, tableName, columns, whereClause, whereArgs,
                    groupBy, having, orderBy) : db.query(tableName, columns, whereClause, whereArgs,
                    groupBy, having, orderBy);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Only filtering and ordering are available; group, having and limit are passed as null.
     */
    public Cursor queryOrdered(String tableName, String[] columns, String whereClause, String[] whereArgs,
                               String orderBy) {
        try {
            SQLiteDatabase db = this.database;
            return db instanceof SQLiteDatabase ? NBSSQLiteInstrumentation.query(
                    (SQLiteDatabase) db, tableName, columns, whereClause, whereArgs,
                    (String) null, (String) null, orderBy, (String) null) : db.query(tableName,
                    columns, whereClause, whereArgs, null, null, orderBy, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Errors are not caught, so a bad statement throws SQLException to the caller.
     */
    public void execSql(String sql) throws SQLException {
        SQLiteDatabase db = this.database;
        if (db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
        } else {
            db.execSQL(sql);
        }
    }


    /**
     * Returns the new row id. A caught exception yields 0, while SQLiteDatabase.insert itself
     * reports a failed insert as -1 without throwing, so callers must treat both as failure.
     */
    public long insert(String table, ContentValues contentValues) {
        try {
            SQLiteDatabase db = this.database;
            return db instanceof SQLiteDatabase ? NBSSQLiteInstrumentation.insert(
                    (SQLiteDatabase) db, table, (String) null, contentValues)
                    : db.insert(table, (String) null, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }


    /**
     * column is SQLite's null-column hack: when contentValues is empty, that column is written as
     * NULL so the INSERT is still valid.
     */
    public long insertWithNullColumn(String table, String column, ContentValues contentValues) {
        try {
            SQLiteDatabase db = this.database;
            return db instanceof SQLiteDatabase ? NBSSQLiteInstrumentation.insert(
                    (SQLiteDatabase) db, table, column, contentValues) : db
                    .insert(table, column, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * Returns the affected row count, or 0 on a caught exception, which callers cannot tell apart
     * from matching no rows.
     */
    public int update(String table, ContentValues contentValues, String whereClause, String[] whereArgs) {
        try {
            SQLiteDatabase db = this.database;
            return db instanceof SQLiteDatabase ? NBSSQLiteInstrumentation.update(
                    (SQLiteDatabase) db, table, contentValues, whereClause, whereArgs)
                    : db.update(table, contentValues, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

    }


    /**
     * A null whereClause deletes every row in the table. The result is the deleted count, or 0 on
     * a caught exception.
     */
    public int delete(String table, String whereClause, String[] whereArgs) {
        try {
            SQLiteDatabase db = this.database;
            return db instanceof SQLiteDatabase ? NBSSQLiteInstrumentation.delete(
                    (SQLiteDatabase) db, table, whereClause, whereArgs) : db
                    .delete(table, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }


}

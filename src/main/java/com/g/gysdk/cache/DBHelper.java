/*
 * Owns the single SQLite database file gy.db at schema version 5 and gives the DAO classes in this
 * package one place to insert, replace, query and delete rows. Each data method (insert, replace,
 * insertBatch, rawQuery, query, delete) opens the database through SQLiteOpenHelper, wraps its
 * work in a transaction, sends the call through the NBSSQLiteInstrumentation wrapper and ends the
 * transaction in a finally block. Schema creation and any version change both go through
 * createTables and dropTables, which run the four table statements taken from the DAO classes.
 * Callers describe filters as parallel column and value arrays, which query and delete turn into
 * WHERE text.
 */
package com.g.gysdk.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.g.gysdk.util.Logger;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.List;

@NBSInstrumented
public class DBHelper extends SQLiteOpenHelper {
    /**
     * Marked volatile so the double-checked locking in getInstance never hands another thread a
     * partly built helper.
     */
    private static volatile DBHelper instance;
    /**
     * Handle from the most recent data method, shared by all callers of the singleton and
     * overwritten on every call; it is what close() closes.
     */
    private SQLiteDatabase db = null;

    // 私有构造函数，防止实例化
    private DBHelper(Context context) {
        // The application context is kept instead of the caller's, so the process-wide singleton
        // does not hold on to a short-lived component; changing the version number makes the next
        // open run onUpgrade or onDowngrade.
        super(context.getApplicationContext(), "gy.db", null, 5);
    }

    // 获取单例实例
    public static DBHelper getInstance(Context context) {
        // Only the first call creates the helper; the context passed by any later call is ignored.
        if (instance == null) {
            synchronized (DBHelper.class) {
                if (instance == null) {
                    instance = new DBHelper(context);
                }
            }
        }
        return instance;
    }

    // 初始化table
    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper already calls onCreate inside its own transaction, so this one is
        // nested: if table creation throws, it ends without being marked successful, the whole
        // schema setup rolls back and the error is only logged.
        try {
            db.beginTransaction();
            createTables(db);
            db.setTransactionSuccessful();
        } catch (Throwable e) {
            Logger.info("DBHelper create tables failed!");
        } finally {
            endTransactionSafely(db);
        }
    }

    // 降级兼容
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The versions are passed swapped, but onUpgrade does not read them, so a downgrade gets
        // the same drop-and-recreate treatment as an upgrade.
        onUpgrade(db, newVersion, oldVersion);
    }

    // 跟新table
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops all four tables and recreates them empty, so every stored key,
        // log and login log is lost.
        dropTables(db);
        onCreate(db);
    }

    public void insert(String tableName, ContentValues values) {
        try {
            // Stored in the shared field so close() can later reach this handle.
            db = this.getWritableDatabase();
            db.beginTransaction();
            if (db instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.insert((SQLiteDatabase) db, tableName, null, values);
            } else {
                db.insert(tableName, null, values);
            }
            // Without this mark, endTransaction in the finally block rolls the insert back.
            db.setTransactionSuccessful();
            Logger.log("GYSDK-DBHelper", "Insert success! table:" + tableName);
        } catch (Throwable e) {
            Logger.log("GYSDK-DBHelper", "Insert Error! table:" + tableName);
        } finally {
            endTransactionSafely(db);
        }
    }

    /**
     * Ends the transaction the caller began, committing only if setTransactionSuccessful ran after
     * beginTransaction; the null check covers a handle that was never opened.
     */
    private void endTransactionSafely(SQLiteDatabase db) {
        if (db != null) {
            db.endTransaction();
        }
    }

    public void replace(String table, String nullColumnHack, ContentValues values) {
        // Unlike insert, opening the database and starting the transaction happen outside the try,
        // so a failure there reaches the caller. The replace call removes any row that conflicts
        // on a unique or primary key before inserting the new one.
        db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            if (db instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.replace((SQLiteDatabase) db, table, nullColumnHack, values);
            } else {
                db.replace(table, nullColumnHack, values);
            }
            db.setTransactionSuccessful();
        } catch (Throwable e) {
            Logger.logError(e);
        } finally {
            endTransactionSafely(db);
        }
    }

    public void insertBatch(String tableName, List<ContentValues> values) {
        try {
            db = this.getWritableDatabase();
            db.beginTransaction();
            // A null list throws here; the outer catch logs it and the transaction ends without
            // being committed.
            Logger.log("GYSDK-DBHelper","insertBatch:"+tableName+"size:"+values.size());
            // All rows share one transaction; a row that throws is logged and skipped while the
            // remaining rows are still committed together.
            for (ContentValues value : values) {
                try {
                    if (db instanceof SQLiteDatabase) {
                        NBSSQLiteInstrumentation.insert((SQLiteDatabase) db, tableName, null, value);
                    } else {
                        db.insert(tableName, null, value);
                    }
                } catch (Throwable e) {
                    Logger.logError(e);
                }
            }
            db.setTransactionSuccessful();
        } catch (Throwable e) {
            Logger.log("GYSDK-DBHelper", "Insert Error! table:" + tableName);
        } finally {
            endTransactionSafely(db);
        }
    }

    /**
     * Returns a cursor for arbitrary SQL, or null when the query throws; the transaction begun
     * here is ended in the finally block before the cursor reaches the caller, who must close it.
     */
    public Cursor rawQuery(String sql, String[] args) {
        db = this.getReadableDatabase();
        db.beginTransaction();
        try {
            return db instanceof SQLiteDatabase ?
                    NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) db, sql, args) :
                    db.rawQuery(sql, args);
        } catch (Throwable e) {
            Logger.logError(e);
            return null;
        } finally {
            endTransactionSafely(db);
        }
    }

    /**
     * where1 holds column names and where2 the values; the form of the WHERE clause depends on how
     * many of each are given.
     */
    public Cursor query(String tableName, String[] where1, String[] where2, String[] projection, String sortOrder) {
        Cursor cursor = null;
        db = this.getReadableDatabase();
        db.beginTransaction();
        try {
            // A null column array selects every row and where2 is not read.
            if (where1 == null) {
                cursor = db instanceof SQLiteDatabase ?
                        NBSSQLiteInstrumentation.query((SQLiteDatabase) db, tableName, projection, null, null, null, null, sortOrder) :
                        db.query(tableName, projection, null, null, null, null, sortOrder);
            } else {
                String whereClause;
                if (where1.length == 1) {
                    // One column and one value use a bound ? parameter, so the value needs no
                    // escaping; where2 must be non-null whenever where1 is.
                    if (where2.length == 1) {
                        whereClause = where1[0] + " = ? ";
                        cursor = db instanceof SQLiteDatabase ?
                                NBSSQLiteInstrumentation.query((SQLiteDatabase) db, tableName, projection, whereClause, where2, null, null, sortOrder) :
                                db.query(tableName, projection, whereClause, where2, null, null, sortOrder);
                    } else {
                        // One column with several values becomes an OR of escaped literals: where1
                        // {"sid"} with where2 {"a","b"} gives " sid = 'a' or sid = 'b'".
                        whereClause = buildWhereClause(where1, where2, where2.length);
                        cursor = db instanceof SQLiteDatabase ?
                                NBSSQLiteInstrumentation.query((SQLiteDatabase) db, tableName, projection, whereClause, null, null, null, sortOrder) :
                                db.query(tableName, projection, whereClause, null, null, null, sortOrder);
                    }
                } else {
                    // Several columns become an AND over column/value pairs, one per column, so
                    // where2 needs at least as many entries: {"a","b"} with {"1","2"} gives " a =
                    // '1' and b = '2'".
                    whereClause = buildWhereClause(where1, where2, where1.length);
                    cursor = db instanceof SQLiteDatabase ?
                            NBSSQLiteInstrumentation.query((SQLiteDatabase) db, tableName, projection, whereClause, null, null, null, sortOrder) :
                            db.query(tableName, projection, whereClause, null, null, null, sortOrder);
                }
            }
            db.setTransactionSuccessful();
        } catch (Throwable e) {
            Logger.log("GYSDK-DBHelper", "=================" + tableName + " Query Error!:" + e.toString());
        } finally {
            endTransactionSafely(db);
        }
        // Still null if the query threw; otherwise the caller owns the cursor and must close it.
        return cursor;
    }

    /**
     * Follows the same column/value rules as query: null columns delete every row, one column with
     * one value uses a bound parameter, and the other cases run a built DELETE statement through
     * execSQL.
     */
    public void delete(String tableName, String[] columns, String[] values) {
        db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            if (columns == null) {
                if (db instanceof SQLiteDatabase) {
                    NBSSQLiteInstrumentation.delete((SQLiteDatabase) db, tableName, null, null);
                } else {
                    db.delete(tableName, null, null);
                }
                Logger.log("GYSDK-DBHelper", "=================" + tableName + " Delete Success!");
            } else if (columns.length == 1) {
                if (values.length == 1) {
                    String whereClause = columns[0] + " = ?";
                    if (db instanceof SQLiteDatabase) {
                        NBSSQLiteInstrumentation.delete((SQLiteDatabase) db, tableName, whereClause, values);
                    } else {
                        db.delete(tableName, whereClause, values);
                    }
                    Logger.log("GYSDK-DBHelper", "=================" + tableName + " Delete Success!");
                } else {
                    // One column with several values removes rows matching any of them.
                    String sql = buildDeleteSql(tableName, buildWhereClause(columns, values, values.length));
                    if (db instanceof SQLiteDatabase) {
                        NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
                    } else {
                        db.execSQL(sql);
                    }
                    Logger.log("GYSDK-DBHelper", "=================" + tableName + " Delete Success!");
                }
            } else {
                // Several columns remove only rows matching every pair.
                String sql = buildDeleteSql(tableName, buildWhereClause(columns, values, columns.length));
                if (db instanceof SQLiteDatabase) {
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
                } else {
                    db.execSQL(sql);
                }
                Logger.log("GYSDK-DBHelper", "=================" + tableName + " Delete Success!");
            }
            db.setTransactionSuccessful();
        } catch (Throwable e) {
            // An error is logged and the transaction ends unmarked, so none of the delete is kept;
            // the success messages above are logged before the commit.
            Logger.log("GYSDK-DBHelper", "=================" + tableName + " Delete Error!");
        } finally {
            endTransactionSafely(db);
        }
    }

    // 构建删除语句
    private String buildDeleteSql(String tableName, String whereClause) {
        // whereClause already starts with a space from buildWhereClause, giving for example
        // "delete from p where  a = '5'".
        StringBuffer sb = new StringBuffer("delete from " + tableName + " where " + whereClause);
        return sb.toString();
    }

    // 构建SQL语句的WHERE部分
    private String buildWhereClause(String[] columns, String[] values, int length) {
        // length sets how many pairs are joined; values must hold at least length entries, and so
        // must columns when more than one column is given.
        StringBuffer sb = new StringBuffer(" ");
        if (columns.length == 1) {
            for (int i = 0; i < length; i++) {
                // sqlEscapeString wraps the value in single quotes and doubles any quote inside
                // it; String.valueOf turns a null value into the text null, which is then matched
                // as the string 'null'.
                sb.append(columns[0] + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(values[i])));
                if (i < length - 1) {
                    sb.append(" or ");
                }
            }
        } else {
            for (int i = 0; i < length; i++) {
                sb.append(columns[i] + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(values[i])));
                if (i < length - 1) {
                    sb.append(" and ");
                }
            }
        }
        return sb.toString();
    }

    @Override
    public void close() {
        try {
            // Closes only the handle most recently opened by a data method; if none was opened, db
            // is null and the resulting exception is only logged.
            this.db.close();
        } catch (Throwable e) {
            Logger.log("GYSDK-DBHelper==================", "closeDatabase fail");
        }
    }

    private void createTables(SQLiteDatabase db) {
        // The four CREATE statements run in this order inside the caller's transaction, so one
        // failure stops the rest and all of them roll back.
        String tableSql = RunTimeDao.getCreateTableSql();
        if (db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, tableSql);
        } else {
            db.execSQL(tableSql);
        }
        tableSql = HttpKeyDao.createTableSql();
        if (db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, tableSql);
        } else {
            db.execSQL(tableSql);
        }
        tableSql = LogDao.createTableSql();
        if (db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, tableSql);
        } else {
            db.execSQL(tableSql);
        }
        tableSql = LoginLogDao.createTableSql();
        if (db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, tableSql);
        } else {
            db.execSQL(tableSql);
        }
        Logger.info("DBHelper create tables success!");
    }

    private void dropTables(SQLiteDatabase db) {
        // Drops the same four tables that createTables makes; HttpKeyDao, LogDao and LoginLogDao
        // use DROP TABLE IF EXISTS, so their tables may already be absent.
        String tableSql = RunTimeDao.getDropTableSql();
        if (db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, tableSql);
        } else {
            db.execSQL(tableSql);
        }
        tableSql = HttpKeyDao.dropTableSql();
        if (db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, tableSql);
        } else {
            db.execSQL(tableSql);
        }
        tableSql = LogDao.dropTableSql();
        if (db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, tableSql);
        } else {
            db.execSQL(tableSql);
        }
        tableSql = LoginLogDao.dropTableSql();
        if (db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, tableSql);
        } else {
            db.execSQL(tableSql);
        }
    }
}

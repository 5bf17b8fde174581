/*
 * Wraps the single writable SQLiteDatabase obtained from DbOpenHelper2 and exposes query,
 * raw-query, exec, insert, update, delete and transaction calls on it. Data calls on a set
 * connection go through the matching static method of NBSSQLiteInstrumentation. The query and
 * write methods catch any exception, print it, and return a null cursor or a count of 0 instead of
 * throwing. BaseDao2 creates the shared instance in sInstance and calls refreshDatabase when
 * isDatabaseOpen reports false, and the database field is replaced only through getDatabase.
 * execSQL, compileStatement and the transaction methods pass exceptions through to the caller.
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
public class DatabaseManager {

    public static final String TAG = "auk";

    /**
     * Shared instance. It is created and assigned under a class lock in BaseDao2.openDatabase, not
     * inside this class.
     */
    public  static  DatabaseManager sInstance = null;

    private DbOpenHelper2 helper;


    /**
     * Current connection, replaced by getDatabase; isDatabaseOpen treats null as closed.
     */
    private SQLiteDatabase database;

    public DatabaseManager(DbOpenHelper2 helper) {
        this.helper = helper;
        // The connection is opened at construction, so creating the manager can already throw if
        // the database cannot be opened or upgraded.
        this.database = helper.getWritableDatabase();
    }

    /**
     * Same as the single-argument constructor; the context is not stored.
     */
    public DatabaseManager(DbOpenHelper2 helper, Context context) {
        this.helper = helper;
        this.database = helper.getWritableDatabase();

    }

    public void close() {
        // Closes the helper's database, after which isDatabaseOpen reports false until
        // refreshDatabase fetches a new connection.
        helper.close();
    }

    public SQLiteDatabase getDatabase() {
        try {
            // Asks the helper again on each call, so a closed connection is replaced. On
            // SQLException the old field stays and null is returned.
            database = helper.getWritableDatabase();
            return database;
        }catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void refreshDatabase() {
        // Called by BaseDao2.openDatabase. The returned connection is discarded because
        // getDatabase has already stored it.
        getDatabase();
    }

    public boolean isDatabaseOpen() {
        if (database == null) {
            return false;
        }
        return database.isOpen();
    }

    public SQLiteStatement compileStatement(String sql) throws SQLException {
        // Errors from compiling the SQL reach the caller.
        return database.compileStatement(sql);
    }

    public void beginTransaction() {
        // Standard SQLite transaction: call setTransactionSuccessful before endTransaction to
        // commit, because ending without it rolls the work back.
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    // database query functions
    // rawQuery
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            // The field is typed SQLiteDatabase, so any non-null connection takes the instrumented
            // branch. A null one falls to the plain call, whose exception is caught here, and null
            // is returned.
            if (!(database instanceof SQLiteDatabase)) {
                cursor = database.rawQuery(sql, selectionArgs);
            } else {
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) database;
                cursor = NBSSQLiteInstrumentation.rawQuery(sQLiteDatabase, sql, selectionArgs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Callers get null on any failure; BaseDao2.cursorToModel returns null for it, and the set
        // helpers return an empty set.
        return cursor;
    }


    // rawQuery 重载方法
    public Cursor rawQuery(String sql) {
        // Same as rawQuery(String, String[]) with no selection arguments.
        Cursor cursor = null;
        try {
            if (!(database instanceof SQLiteDatabase)) {
                cursor = database.rawQuery(sql, null);
            } else {
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) database;
                cursor = NBSSQLiteInstrumentation.rawQuery(sQLiteDatabase, sql, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Same behaviour as rawQuery(String, String[]).
     */
    public Cursor rawQueryWithArgs(String sql, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            if (!(database instanceof SQLiteDatabase)) {
                cursor = database.rawQuery(sql, selectionArgs);
            } else {
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) database;
                cursor = NBSSQLiteInstrumentation.rawQuery(sQLiteDatabase, sql, selectionArgs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Same behaviour as rawQuery(String).
     */
    public Cursor rawQuerySimple(String sql) {
        Cursor cursor = null;
        try {
            if (!(database instanceof SQLiteDatabase)) {
                cursor = database.rawQuery(sql, null);
            } else {
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) database;
                cursor = NBSSQLiteInstrumentation.rawQuery(sQLiteDatabase, sql, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }


    // query 重载方法
    public Cursor queryDistinct(boolean distinct, String table, String[] columns, String selection,
                                String[] selectionArgs, String groupBy, String having,
                                String orderBy, String limit) {
        // Full query form: distinct adds DISTINCT to the SELECT, limit is the LIMIT clause text,
        // and a null clause is left out.
        Cursor cursor = null;
        try {
            if (!(database instanceof SQLiteDatabase)) {
                cursor = database.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
            } else {
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) database;
                cursor = NBSSQLiteInstrumentation.query(sQLiteDatabase, distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy, String limit) {
        Cursor cursor = null;
        try {
            if (!(database instanceof SQLiteDatabase)) {
                cursor = database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
            } else {
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) database;
                cursor = NBSSQLiteInstrumentation.query(sQLiteDatabase, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy) {
        Cursor cursor = null;
        try {
            if (!(database instanceof SQLiteDatabase)) {
                cursor = database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
            } else {
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) database;
                cursor = NBSSQLiteInstrumentation.query(sQLiteDatabase, table, columns, selection, selectionArgs, groupBy, having, orderBy);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    public Cursor queryOrdered(String table, String[] columns, String selection,
                               String[] selectionArgs, String orderBy) {
        Cursor cursor = null;
        try {
            if (!(database instanceof SQLiteDatabase)) {
                // Leaves out grouping, having and limit, so only the selection and the ordering
                // apply.
                cursor = database.query(table, columns, selection, selectionArgs, null, null, orderBy, null);
            } else {
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) database;
                cursor = NBSSQLiteInstrumentation.query(sQLiteDatabase, table, columns, selection, selectionArgs, null, null, orderBy, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    // 执行crud操作
    public void execSQL(String sql) throws SQLException {
        // Unlike the other methods, errors are not caught here: SQLException and any other
        // exception reach the caller.
        if (!(database instanceof SQLiteDatabase)) {
            database.execSQL(sql);
        } else {
            SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) database;
            NBSSQLiteInstrumentation.execSQL(sQLiteDatabase, sql);
        }
    }

    public long insert(String table, ContentValues values) {
        // Returns the new row id. A failure reported by SQLiteDatabase.insert gives -1, while an
        // exception caught here gives 0, so callers should treat both values as failure.
        long i = 0;
        try {
            if (!(database instanceof SQLiteDatabase)) {
                i = database.insert(table, null, values);
            } else {
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) database;
                i = NBSSQLiteInstrumentation.insert(sQLiteDatabase, table, null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

        return i;
    }

    /**
     * Same as insert(String, ContentValues), but lets the caller name the column that is set to
     * NULL when values is empty.
     */
    public long insert(String table, String nullColumnHack, ContentValues values) {
        long i=0;
        try {
            if (!(database instanceof SQLiteDatabase)) {
                i = database.insert(table, nullColumnHack, values);
            } else {
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) database;
                i = NBSSQLiteInstrumentation.insert(sQLiteDatabase, table, nullColumnHack, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

        return i;
    }

    public int update(String table, ContentValues values, String whereClause,
                      String[] whereArgs) {
        // Returns the number of rows changed. A result of 0 means either that no row matched
        // whereClause or that an exception was caught.
        int i = 0;
        try {
            if (!(database instanceof SQLiteDatabase)) {
                i = database.update(table, values, whereClause, whereArgs);
            } else {
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) database;
                i = NBSSQLiteInstrumentation.update(sQLiteDatabase, table, values, whereClause, whereArgs);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

        return i;
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        // Returns the number of rows removed, with the same double meaning of 0 as update. A null
        // whereClause removes all rows.
        int i = 0;
        try {
            if (!(database instanceof SQLiteDatabase)) {
                i = database.delete(table, whereClause, whereArgs);
            } else {
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) database;
                i = NBSSQLiteInstrumentation.delete(sQLiteDatabase, table, whereClause, whereArgs);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return i;
    }
}

/*
 * Funnels SQLite access through one writable database taken from a DatabaseOpenHelper, sending
 * queries, inserts, updates and deletes through NBSSQLiteInstrumentation. The constructor fills
 * the database field, and getDatabase or refreshDatabase replaces it; every other method works on
 * whatever the field holds at that moment. Query methods turn any exception into a null cursor,
 * and insert, update and delete turn it into 0, while compileStatement, execSQL and the
 * transaction calls let exceptions reach the caller. The caller owns each returned cursor and must
 * close it.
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

/**
 * Wraps a writable database; reads and writes go through the NBS instrumentation
 * and return null or 0 instead of throwing.
 */
@NBSInstrumented
public class SafeDatabase {
    public static final String TAG = "o";

    private DatabaseOpenHelper dbHelper;
    private SQLiteDatabase database;

    public static SafeDatabase instance;

    /**
     * Opens the writable database at once, so a failure there is thrown from the constructor
     * rather than caught.
     */
    public SafeDatabase(DatabaseOpenHelper dbHelper) {
        this.dbHelper = dbHelper;
        database = dbHelper.getWritableDatabase();
    }

    public SafeDatabase(DatabaseOpenHelper dbHelper, Context context) {
        this.dbHelper = dbHelper;
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Closes through the helper, but the database field is not cleared, so later calls keep using
     * the same reference unless getDatabase replaces it.
     */
    public void close() {
        this.dbHelper.close();
    }

    public SQLiteDatabase getDatabase() {
        try {
            // Stores the fresh database before returning it. If getWritableDatabase throws, the
            // assignment is skipped, so the field keeps its previous value while null is returned.
            this.database = this.dbHelper.getWritableDatabase();
            return database;
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void refreshDatabase() {
        // Only the side effect on the database field matters here; the returned value is dropped.
        this.getDatabase();
    }

    public boolean isOpen() {
        // The null check lets callers test before use instead of hitting a NullPointerException.
        if (this.database == null)
            return false;
        return this.database.isOpen();
    }

    /**
     * This call is not wrapped, so SQL errors propagate, unlike in the query methods below.
     */
    public SQLiteStatement compileStatement(String string)
            throws SQLException {
        return this.database.compileStatement(string);
    }

    /**
     * Transaction calls pass straight through. The usual order is beginTransaction, the work,
     * setTransactionSuccessful, then endTransaction in a finally block; ending without the success
     * call rolls the work back.
     */
    public void beginTransaction() {
        this.database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        this.database.setTransactionSuccessful();
    }

    public void endTransaction() {
        this.database.endTransaction();
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        Cursor result = null;
        try {
            // For any non-null field the instanceof test is true and the instrumented call runs.
            // When the field is null, the direct call throws NullPointerException, which the catch
            // turns into a null result.
            result = this.database instanceof SQLiteDatabase
                    ? NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) this.database, sql, selectionArgs)
                    : this.database.rawQuery(sql, selectionArgs);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Behaves the same as rawQuery(String) further down.
     */
    public Cursor rawQuery2(String sql) {
        Cursor result = null;
        try {
            result = this.database instanceof SQLiteDatabase
                    ? NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) this.database, sql, null)
                    : this.database.rawQuery(sql, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public Cursor rawQuery(String sql) {
        Cursor result = null;
        try {
            result = this.database instanceof SQLiteDatabase
                    ? NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) this.database, sql, null)
                    : this.database.rawQuery(sql, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Behaves the same as rawQuery(String, String[]) above.
     */
    public Cursor rawQuery2(String sql, String[] selectionArgs) {
        Cursor result = null;
        try {
            result = this.database instanceof SQLiteDatabase
                    ? NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) this.database, sql, selectionArgs)
                    : this.database.rawQuery(sql, selectionArgs);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public Cursor query(boolean distinct, String table, String[] columns,
                        String selection, String[] selectionArgs, String groupBy,
                        String having, String orderBy, String limit) {
        Cursor c = null;
        try {
            c = this.database instanceof SQLiteDatabase
                    ? NBSSQLiteInstrumentation.query((SQLiteDatabase) this.database, distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit)
                    : this.database.query(distinct, table, columns, selection, selectionArgs, groupBy,
                    having, orderBy, limit);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }

    public Cursor query(String table, String[] columns, String selection,
                        String[] selectionArgs, String groupBy, String having,
                        String orderBy, String limit) {
        Cursor c = null;
        try {
            c = this.database instanceof SQLiteDatabase
                    ? NBSSQLiteInstrumentation.query((SQLiteDatabase) this.database, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit)
                    : this.database.query(table, columns, selection,
                    selectionArgs, groupBy, having, orderBy, limit);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }

    public Cursor query(String table, String[] columns, String selection,
                        String[] selectionArgs, String groupBy, String having,
                        String orderBy) {
        Cursor c = null;
        try {
            c = this.database instanceof SQLiteDatabase
                    ? NBSSQLiteInstrumentation.query((SQLiteDatabase) this.database, table, columns, selection, selectionArgs, groupBy, having, orderBy)
                    : this.database.query(table, columns, selection,
                    selectionArgs, groupBy, having, orderBy);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }

    /**
     * This short form passes null for groupBy, having and limit, so rows are neither grouped nor
     * capped.
     */
    public Cursor query(String table, String[] columns, String selection,
                        String[] selectionArgs, String orderBy) {
        Cursor c = null;
        try {
            c = this.database instanceof SQLiteDatabase
                    ? NBSSQLiteInstrumentation.query((SQLiteDatabase) this.database, table, columns, selection, selectionArgs, null, null, orderBy, null)
                    : this.database.query(table, columns, selection,
                    selectionArgs, null, null, orderBy, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }

    /**
     * Unlike the other operations, errors here are not caught: an SQLException, or a
     * NullPointerException when the field is null, reaches the caller.
     */
    public void execSQL(String sql) throws SQLException {
        if (this.database instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) this.database, sql);
        } else {
            this.database.execSQL(sql);
        }
    }

    /**
     * Passes null as nullColumnHack, so an empty ContentValues has no column to insert as NULL. A
     * caught exception returns 0, while SQLiteDatabase.insert itself reports a failed insert as
     * -1, so callers should treat both values as failure.
     */
    public long insert(String table, ContentValues values) {
        try {
            return this.database instanceof SQLiteDatabase
                    ? NBSSQLiteInstrumentation.insert((SQLiteDatabase) this.database, table, null, values)
                    : this.database.insert(table, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public long insert(String table,String nullColumnHack , ContentValues values) {
        try {
            return this.database instanceof SQLiteDatabase
                    ? NBSSQLiteInstrumentation.insert((SQLiteDatabase) this.database, table, nullColumnHack, values)
                    : this.database.insert(table, nullColumnHack, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the affected row count. It returns 0 both when nothing matched and when an exception
     * was caught, so the two cases look the same.
     */
    public int update(String table, ContentValues values, String whereClause,
                      String[] whereArgs) {
        try {
            return this.database instanceof SQLiteDatabase
                    ? NBSSQLiteInstrumentation.update((SQLiteDatabase) this.database, table, values, whereClause, whereArgs)
                    : this.database.update(table, values, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Follows the same convention as update: the row count, or 0 after a caught exception. A null
     * whereClause deletes every row in the table.
     */
    public int delete(String table, String whereClause, String[] whereArgs) {
        try {
            return this.database instanceof SQLiteDatabase
                    ? NBSSQLiteInstrumentation.delete((SQLiteDatabase) this.database, table, whereClause, whereArgs)
                    : this.database.delete(table, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}

/*
 * Wraps the writable SQLiteDatabase handed out by a DatabaseOpener and offers query, insert,
 * update, delete, raw SQL, statement and transaction calls on that one cached connection. The
 * connection is fetched in the constructor and again by getDatabase or refresh, and every data
 * method reads the cached field. Query methods turn any exception into a null Cursor, and insert,
 * update and delete turn it into 0. execSql, compileStatement and the transaction methods let
 * exceptions through.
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
public class AppDatabase {

    public static AppDatabase instance;
    public static final String TAG = "aac";
    private DatabaseOpener helper;
    private SQLiteDatabase database;

    /**
     * Opens the database at once, so DatabaseOpener's create or upgrade work runs here, and a
     * failure from getWritableDatabase propagates out of the constructor.
     */
    public AppDatabase(DatabaseOpener helper) {
        this.helper = helper;
        this.database =  helper.getWritableDatabase();
    }

    public AppDatabase(DatabaseOpener helper, Context context) {
        this.helper = helper;
        this.database = helper.getWritableDatabase();
    }

    /**
     * Closing the helper closes the cached connection, but the field still points at it. isOpen
     * then reports false until getDatabase or refresh opens a new one.
     */
    public void close() {
        helper.close();
    }

    /**
     * On SQLException this returns null but leaves the previous handle in the field, so isOpen and
     * the data methods go on using that older handle.
     */
    public SQLiteDatabase getDatabase() {
        try {
            database = helper.getWritableDatabase();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
        return database;
    }

    public void refresh() {
        getDatabase();
    }

    public boolean isOpen() {
        return database == null ? false : database.isOpen();
    }

    /**
     * Nothing is caught here: a missing connection or bad SQL throws to the caller, who also owns
     * closing the returned statement.
     */
    public SQLiteStatement compileStatement(String sql) throws SQLException {
        return database.compileStatement(sql);
    }

    /**
     * Calls to begin and end must be paired. The work commits only if setTransactionSuccessful ran
     * before endTransaction; otherwise it is rolled back.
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

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        Cursor cursor;
        try {
            SQLiteDatabase db = this.database;
            // The instanceof test holds for any non-null connection, so real calls go through
            // NBSSQLiteInstrumentation.rawQuery. With a null connection the direct branch throws,
            // and the catch turns that into a null Cursor.
            cursor = !(db instanceof SQLiteDatabase) ? db.rawQuery(sql, selectionArgs) : NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) db, sql, selectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
            // Callers must treat null as failure and close any non-null Cursor themselves.
            cursor = null;
        }
        return cursor;
    }

    /**
     * Takes the same path as rawQuery but passes null as the selection arguments; rawQueryPlain
     * below does the same.
     */
    public Cursor rawQueryNoArgs(String sql) {
        Cursor cursor;
        try {
            SQLiteDatabase db = this.database;
            cursor = !(db instanceof SQLiteDatabase) ? db.rawQuery(sql, null) : NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) db, sql, null);
        } catch (Exception e) {
            e.printStackTrace();
            cursor = null;
        }
        return cursor;
    }

    public Cursor rawQueryWithArgs(String sql, String[] selectionArgs) {
        Cursor cursor;
        try {
            SQLiteDatabase db = this.database;
            cursor = !(db instanceof SQLiteDatabase) ? db.rawQuery(sql, selectionArgs) : NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) db, sql, selectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
            cursor = null;
        }
        return cursor;
    }

    public Cursor rawQueryPlain(String sql) {
        Cursor cursor;
        try {
            SQLiteDatabase db = this.database;
            cursor = !(db instanceof SQLiteDatabase) ? db.rawQuery(sql, null) : NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) db, sql, null);
        } catch (Exception e) {
            e.printStackTrace();
            cursor = null;
        }
        return cursor;
    }

    /**
     * Null arguments leave out their clause and null columns selects all of them. Passing only a
     * table name, as getCities does, returns every row.
     */
    public Cursor queryDistinct(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        Cursor cursor;
        try {
            SQLiteDatabase db = this.database;
            cursor = !(db instanceof SQLiteDatabase) ? db.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit) : NBSSQLiteInstrumentation.query((SQLiteDatabase) db, distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        } catch (Exception e) {
            e.printStackTrace();
            cursor = null;
        }
        return cursor;
    }

    /**
     * Same as queryDistinct with distinct false; limit is a LIMIT string such as "1", or null for
     * no limit.
     */
    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        Cursor cursor;
        try {
            SQLiteDatabase db = this.database;
            cursor = !(db instanceof SQLiteDatabase) ? db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit) : NBSSQLiteInstrumentation.query((SQLiteDatabase) db, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        } catch (Exception e) {
            e.printStackTrace();
            cursor = null;
        }
        return cursor;
    }

    public Cursor queryGrouped(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        Cursor cursor;
        try {
            SQLiteDatabase db = this.database;
            cursor = !(db instanceof SQLiteDatabase) ? db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy) : NBSSQLiteInstrumentation.query((SQLiteDatabase) db, table, columns, selection, selectionArgs, groupBy, having, orderBy);
        } catch (Exception e) {
            e.printStackTrace();
            cursor = null;
        }
        return cursor;
    }

    /**
     * Fixes groupBy, having and limit to null, leaving the filter, its bound arguments and the
     * ordering.
     */
    public Cursor queryOrdered(String table, String[] columns, String selection, String[] selectionArgs, String orderBy) {
        Cursor cursor;
        try {
            SQLiteDatabase db = this.database;
            cursor = !(db instanceof SQLiteDatabase) ? db.query(table, columns, selection, selectionArgs, null, null, orderBy, null) : NBSSQLiteInstrumentation.query((SQLiteDatabase) db, table, columns, selection, selectionArgs, null, null, orderBy, null);
        } catch (Exception e) {
            e.printStackTrace();
            cursor = null;
        }
        return cursor;
    }

    /**
     * Unlike the query methods, nothing is caught: an SQL error surfaces as SQLException, and a
     * null connection throws from the direct branch.
     */
    public void execSql(String sql) throws SQLException {
        SQLiteDatabase db = this.database;
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
        }
    }

    public long insert(String table, ContentValues values) {
        long rowId;
        try {
            SQLiteDatabase db = this.database;
            // SQLiteDatabase.insert reports its own failure as -1, so a caller sees -1 for a
            // rejected row, 0 when an exception escaped, and otherwise the new rowid.
            rowId = !(db instanceof SQLiteDatabase) ? db.insert(table, null, values) : NBSSQLiteInstrumentation.insert((SQLiteDatabase) db, table, null, values);
        } catch (Exception e) {
            e.printStackTrace();
            rowId = 0;
        }
        return rowId;
    }

    /**
     * nullColumnHack names a nullable column that SQLite fills with NULL when values is empty,
     * because an INSERT with no columns is not valid SQL.
     */
    public long insertWithNullHack(String table, String nullColumnHack, ContentValues values) {
        long rowId;
        try {
            SQLiteDatabase db = this.database;
            rowId = !(db instanceof SQLiteDatabase) ? db.insert(table, nullColumnHack, values) : NBSSQLiteInstrumentation.insert((SQLiteDatabase) db, table, nullColumnHack, values);
        } catch (Exception e) {
            e.printStackTrace();
            rowId = 0;
        }
        return rowId;
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        int count;
        try {
            SQLiteDatabase db = this.database;
            // 0 means either that no row matched or that the update threw; the two cases cannot be
            // told apart.
            count = !(db instanceof SQLiteDatabase) ? db.update(table, values, whereClause, whereArgs) : NBSSQLiteInstrumentation.update((SQLiteDatabase) db, table, values, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
            count = 0;
        }
        return count;
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        int count;
        try {
            SQLiteDatabase db = this.database;
            // A null whereClause deletes every row, which saveCities uses to empty the city table
            // before refilling it.
            count = !(db instanceof SQLiteDatabase) ? db.delete(table, whereClause, whereArgs) : NBSSQLiteInstrumentation.delete((SQLiteDatabase) db, table, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
            count = 0;
        }
        return count;
    }


}

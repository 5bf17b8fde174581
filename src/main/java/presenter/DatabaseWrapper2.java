/*
 * Wraps the writable SQLiteDatabase of a NewsDatabaseHelper and forwards queries, inserts,
 * updates, deletes and raw SQL to it, passing each through NBSSQLiteInstrumentation. The database
 * field is set when the wrapper is built and is refreshed only by getDatabase or ensureOpen. After
 * close, a caller must reopen before the statement and transaction methods work again. The query,
 * insert, update and delete methods catch every exception, print it and return a null cursor or 0;
 * execSql, compileStatement and the transaction calls let errors reach the caller.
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
public class DatabaseWrapper2 {

    public static final String TAG = "ajf";

    public static DatabaseWrapper2 instance ;

    private NewsDatabaseHelper helper ;

    private SQLiteDatabase database ;

    /**
     * Calls getWritableDatabase right away, so the first construction may run the helper's
     * onCreate or onUpgrade before it returns.
     */
    public DatabaseWrapper2(NewsDatabaseHelper helper) {
        this.helper = helper ;
        this.database = helper.getWritableDatabase() ;
    }

    /**
     * Opens the database exactly as the one-argument constructor does.
     */
    public DatabaseWrapper2(NewsDatabaseHelper helper , Context appContext) {
        this.helper = helper ;
        this.database = helper.getWritableDatabase() ;
    }

    /**
     * Closing the helper closes the database it handed out. The field still points at that closed
     * object, so isOpen reports false until getDatabase runs again.
     */
    public void close() {
        this.helper.close();
    }

    /**
     * getWritableDatabase returns the helper's open database or reopens it, and the result
     * replaces the field. If opening throws an SQLException, null is returned and the field keeps
     * its previous value.
     */
    public SQLiteDatabase getDatabase() {
        try {
            this.database = this.helper.getWritableDatabase();
            return this.database ;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null ;
    }

    public void ensureOpen() {
        getDatabase() ;
    }

    public boolean isOpen() {
        if(this.database == null) {
            return false ;
        } else {
            return this.database.isOpen() ;
        }
    }

    /**
     * Uses the cached field directly, so after close, ensureOpen must be called first or this
     * fails on a closed database.
     */
    public SQLiteStatement compileStatement(String sql) throws SQLException {
        return this.database.compileStatement(sql);
    }

    /**
     * Pair this with setTransactionSuccessful and then endTransaction, usually in a finally block.
     * Calling endTransaction without setTransactionSuccessful first rolls the work back.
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

    /**
     * Returns null instead of throwing when the query fails, so callers must check for null and
     * close any cursor they get. The instanceof test holds whenever the field is non-null.
     * rawQueryWithArgs behaves the same.
     */
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        Cursor cursor = null ;

        try {
            if(this.database instanceof SQLiteDatabase){
                cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase)this.database, sql, selectionArgs);
            }else{
                cursor = this.database.rawQuery(sql, selectionArgs);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor ;
    }

    /**
     * Same as rawQuery with no selection arguments; rawQueryOf behaves identically.
     */
    public Cursor rawQueryNoArgs(String sql) {
        Cursor cursor = null ;
        try {
            if(this.database instanceof  SQLiteDatabase){
                cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase)this.database, sql, null);
            }else{
                cursor = this.database.rawQuery(sql, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor ;
    }

    public Cursor rawQueryWithArgs(String sql, String[] selectionArgs) {
        Cursor cursor = null ;
        try {
            if(this.database instanceof  SQLiteDatabase){
                cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase)this.database, sql, selectionArgs);
            }else{
                cursor = this.database.rawQuery(sql, selectionArgs);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor ;
    }

    public Cursor rawQueryOf(String sql){
        Cursor cursor = null ;
        try {
            if(this.database instanceof  SQLiteDatabase){
                cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase)this.database, sql, null);
            }else{
                cursor = this.database.rawQuery(sql, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor ;
    }


    /**
     * limit is SQL text such as "20", or "40,20" for offset 40 and count 20. distinct true drops
     * duplicate rows, and a null argument leaves out its clause. queryGrouped is the same without
     * distinct or limit.
     */
    public Cursor queryDistinct(boolean distinct, String table, String[] columns,
        String selection, String[] selectionArgs, String groupBy, String having,
        String orderBy, String limit) {
        Cursor cursor = null ;
        try {
            if(this.database instanceof SQLiteDatabase){
                cursor = NBSSQLiteInstrumentation.query((SQLiteDatabase)this.database, distinct, table, columns,
                        selection, selectionArgs, groupBy, having, orderBy, limit);
            }else{
                cursor = this.database.query(distinct,table,columns,selection,selectionArgs,groupBy,having,orderBy,limit);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor ;
    }

    public Cursor query(String table, String[] columns, String selection,
                        String[] selectionArgs, String groupBy, String having,
                        String orderBy, String limit) {
        Cursor cursor = null ;
        try {
            if(this.database instanceof SQLiteDatabase){
                cursor = NBSSQLiteInstrumentation.query((SQLiteDatabase)this.database,table, columns,
                        selection, selectionArgs, groupBy, having, orderBy, limit);
            }else{
                cursor = this.database.query(table,columns,selection,selectionArgs,groupBy,having,orderBy,limit);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor ;
    }

    public Cursor queryGrouped(String table, String[] columns, String selection,
                        String[] selectionArgs, String groupBy, String having,
                        String orderBy) {
        Cursor cursor = null ;
        try {
            if(this.database instanceof SQLiteDatabase){
                cursor = NBSSQLiteInstrumentation.query((SQLiteDatabase)this.database,table,columns,selection,selectionArgs,groupBy,having,orderBy);
            }else{
                cursor = this.database.query(table,columns,selection,selectionArgs,groupBy,having,orderBy);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor ;
    }

    /**
     * A shortcut with no group by, having or limit; ? placeholders in whereClause are filled from
     * selectionArgs in order.
     */
    public Cursor queryOrdered(String table, String[] columns, String whereClause, String[] selectionArgs, String orderBy) {
        Cursor cursor = null ;
        try {
            if(this.database instanceof SQLiteDatabase){
                cursor = NBSSQLiteInstrumentation.query((SQLiteDatabase)this.database,table,columns,whereClause,selectionArgs,null,null,orderBy,null);
            }else{
                cursor = this.database.query(table,columns,whereClause,selectionArgs,null,null,orderBy,null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor ;
    }

    /**
     * Does not catch, so an SQLException from bad SQL reaches the caller.
     */
    public void execSql(String sql) throws SQLException {
        if(this.database instanceof  SQLiteDatabase){
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)this.database, sql);
        }else{
            this.database.execSQL(sql);
        }
    }

    /**
     * SQLiteDatabase.insert reports a rejected row as -1 without throwing; 0 here means an
     * exception was caught and printed, and a positive value is the new row id.
     */
    public long insert(String table, ContentValues values) {
        long position = 0 ;
        try {
            if(this.database instanceof SQLiteDatabase){
                position = NBSSQLiteInstrumentation.insert((SQLiteDatabase)this.database, table, null, values);
            }else{
                position = this.database.insert(table, null, values);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return position ;
    }

    /**
     * columnName is the null column hack: if values is empty, that column is inserted as NULL so
     * that SQLite gets a valid statement.
     */
    public long insertWithNullColumn(String table, String columnName, ContentValues values) {
        long position = 0 ;

        try {
            if(this.database instanceof SQLiteDatabase){
                position = NBSSQLiteInstrumentation.insert((SQLiteDatabase)this.database, table, columnName, values);
            }else{
                position = this.database.insert(table, columnName, values);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return position ;
    }

    /**
     * Returns 0 both when no row matched and when an exception was caught. A null whereClause
     * updates every row.
     */
    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        int updateCount = 0 ;

        try {
            if(this.database instanceof SQLiteDatabase){
                updateCount = NBSSQLiteInstrumentation.update((SQLiteDatabase)this.database, table, values, whereClause, whereArgs) ;
            }else{
                updateCount = this.database.update(table, values, whereClause, whereArgs);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return updateCount ;
    }

    /**
     * A null whereClause deletes every row of the table; 0 means nothing matched or an exception
     * was caught.
     */
    public int delete(String table, String whereClause, String[] whereArgs) {
        int deleteCount = 0 ;
        try {
            if(this.database instanceof SQLiteDatabase){
                deleteCount =  NBSSQLiteInstrumentation.delete((SQLiteDatabase)this.database, table, whereClause, whereArgs);
            }else{
                deleteCount = this.database.delete(table, whereClause, whereArgs);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return deleteCount ;
    }
}

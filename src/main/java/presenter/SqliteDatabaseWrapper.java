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
public class SqliteDatabaseWrapper {

    public static final String TAG = "aoi";
    private DbOpenHelper helper;
    private SQLiteDatabase database;
    /**
     * Shared instance, created and assigned by BaseDao.openDatabase on first use.
     */
    public static SqliteDatabaseWrapper instance;

    public SqliteDatabaseWrapper(DbOpenHelper helper) {
        this.helper = helper;
        // Opens the writable database right away; failures here reach the caller of the
        // constructor.
        this.database = helper.getWritableDatabase();
    }

    public SqliteDatabaseWrapper(DbOpenHelper helper, Context ctx) {
        this.helper = helper;
        this.database = helper.getWritableDatabase();
    }

    public void close() {
        // Closing the helper closes the database, so isOpen turns false until open() is called
        // again.
        helper.close();
    }

    public SQLiteDatabase getDatabase() {
        try {
            // The field is refreshed on each call; on SQLException the old reference stays and
            // null is returned.
            database = helper.getWritableDatabase();
            return database;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void open() {
        getDatabase();
    }

    public boolean isOpen() {
        if (database == null) return false;
        return database.isOpen();
    }

    public SQLiteStatement compileStatement(String statement)
            throws SQLException {
        // Uses the field directly with no reopen, so the database must already be open.
        return database.compileStatement(statement);
    }

    /**
     * 开启事务
     */
    public void beginTransaction() {
        // Pair with endTransaction in every case; changes commit only if setTransactionSuccessful
        // ran in between, otherwise they roll back.
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    /**
     * @param sql         sql语句
     * @param selectionArgs sql语句中?对应的参数
     * @return
     */
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        try {
            // database is declared SQLiteDatabase, so this test holds whenever it is non-null and
            // the call goes through NBSSQLiteInstrumentation. Returns null on any exception; the
            // caller owns the cursor and must close it.
            return database instanceof SQLiteDatabase?NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) database, sql,selectionArgs):database.rawQuery(sql,selectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public Cursor rawQueryNoArgs(String sql) {
        try {
            // Same as rawQuery with null arguments.
            return database instanceof SQLiteDatabase ? NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) database,sql, null) : database.rawQuery(sql, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public Cursor rawQueryWithArgs(String sql, String[] args) {
        try {
            return database instanceof SQLiteDatabase ? NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) database,sql, args) : database.rawQuery(sql, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public Cursor rawQueryNullArgs(String sql) {
        try {
            // Same as rawQuery with null arguments.
            return database instanceof SQLiteDatabase ? NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) database,sql, null) : database.rawQuery(sql, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param distinct      是否启用distinct，true:启用，false:不启用
     * @param table         表名
     * @param columns       查询字段名
     * @param selection     where条件中子语句
     * @param selectionArgs where条件中子语句中?对应的参数
     * @param groupBy       分组语句
     * @param having        having语句
     * @param orderBy       排序语句
     * @param limit         限制行
     *                      eg:queryDistinct(false, "aaa", new String[]{"field1","field2"}, "field1 = ?", new String[]{"tt"}, null, null, null,null)
     *                      sql语句为:select distinct field1,field2 from aaa where field1 = tt
     * @return 游标
     */
    public Cursor queryDistinct(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        try {
            // Like every query method here, this returns null instead of throwing.
            return database instanceof SQLiteDatabase ? NBSSQLiteInstrumentation.query((SQLiteDatabase) database,distinct,table, columns, selection, selectionArgs, groupBy, having, orderBy, limit) : database.query(distinct,table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param table         表名
     * @param columns       查询字段名
     * @param selection     where条件中子语句
     * @param selectionArgs where条件中子语句中?对应的参数
     * @param groupBy       分组语句
     * @param having        having语句
     * @param orderBy       排序语句
     * @param limit         限制行
     *                      eg:query("aaa", new String[]{"field1","field2"}, "field1 = ?", new String[]{"tt"}, null, null, null,null)
     *                      sql语句为:select field1,field2 from aaa where field1 = tt
     * @return 游标
     */
    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        try {
            return database instanceof SQLiteDatabase ? NBSSQLiteInstrumentation.query((SQLiteDatabase) database,table, columns, selection, selectionArgs, groupBy, having, orderBy, limit) : database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * @param table         表名
     * @param columns       查询字段名
     * @param selection     where条件中子语句
     * @param selectionArgs where条件中子语句中?对应的参数
     * @param groupBy       分组语句
     * @param having        having语句
     * @param orderBy       排序语句
     *                      eg:queryGrouped("aaa", new String[]{"field1","field2"}, "field1 = ?", new String[]{"tt"}, null, null, null)
     *                      sql语句为:select field1,field2 from aaa where field1 = tt
     * @return 游标
     */
    public Cursor queryGrouped(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        try {
            return database instanceof SQLiteDatabase ? NBSSQLiteInstrumentation.query((SQLiteDatabase) database,table, columns, selection, selectionArgs, groupBy, having, orderBy) : database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param table         表名
     * @param columns       查询字段名
     * @param selection     where条件中子语句
     * @param selectionArgs where条件中子语句中?对应的参数
     * @param orderBy       排序语句
     *                      eg:queryOrdered("aaa", new String[]{"field1","field2"}, "field1 = ?", new String[]{"tt"}, null)
     *                      sql语句为:select field1,field2 from aaa where field1 = tt
     * @return 游标
     */
    public Cursor queryOrdered(String table, String[] columns, String selection, String[] selectionArgs, String orderBy) {
        try {
            // Only orderBy is passed through; groupBy, having and limit are always null.
            return database instanceof SQLiteDatabase ? NBSSQLiteInstrumentation.query((SQLiteDatabase) database,table, columns, selection, selectionArgs, null, null, orderBy, null) : database.query(table, columns, selection, selectionArgs, null, null, orderBy, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 不带select语句的执行
     *
     * @param sql update,insert,delete等语句
     * @throws SQLException 数据库错误异常
     */
    public void execSql(String sql) throws SQLException {
        // Unlike the query methods, exceptions are not caught here and reach the caller.
        if (!(database instanceof SQLiteDatabase)){database.execSQL(sql);
        }else{
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) database, sql);
        };
    }

    /**
     * 插入
     *
     * @param table   表名
     * @param content 插入的数据
     */
    public long insert(String table, ContentValues content) {
        try {
            // Returns the new row id, -1 when SQLite rejects the row, and 0 when an exception is
            // thrown.
            return database instanceof SQLiteDatabase ? NBSSQLiteInstrumentation.insert((SQLiteDatabase) database,table, null, content) : database.insert(table, null, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 插入
     *
     * @param table          表名
     * @param nullColumnHack not need to null
     * @param content        插入的数据
     */
    public long insertWithNullColumn(String table, String nullColumnHack,
                                     ContentValues content) {
        try {
            // nullColumnHack names a column set to NULL when content is empty, since SQLite can't
            // insert a row with no columns.
            return database instanceof SQLiteDatabase ? NBSSQLiteInstrumentation.insert((SQLiteDatabase) database,table, nullColumnHack, content) : database.insert(table, nullColumnHack, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 修改
     *
     * @param table       表名
     * @param content     更新的数据
     * @param whereClause where语句
     * @param whereArgs   where语句中?对应的参数
     * @return 影响的行数
     */
    public int update(String table, ContentValues content, String whereClause,
                      String[] whereArgs) {
        try {
            // Returns the affected row count; 0 also covers an exception, so failure and no match
            // look the same.
            return database instanceof SQLiteDatabase ? NBSSQLiteInstrumentation.update((SQLiteDatabase) database,table, content, whereClause, whereArgs) : database.update(table, content, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 删除
     *
     * @param table       表名
     * @param whereClause where语句
     * @param whereArgs   where语句中?对应的参数
     * @return 影响的行数
     */
    public int delete(String table, String whereClause, String[] whereArgs) {
        try {
            // A null whereClause deletes every row. The return is the deleted count, or 0 on
            // exception.
            return database instanceof SQLiteDatabase ? NBSSQLiteInstrumentation.delete((SQLiteDatabase) database,table, whereClause, whereArgs) : database.delete(table, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}

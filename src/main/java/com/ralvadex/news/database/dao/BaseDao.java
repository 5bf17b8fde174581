/*
 * Shared base for the data access classes: init attaches each subclass to one process-wide
 * DatabaseWrapper2 kept in its static instance field, creating it from a NewsDatabaseHelper on
 * first use and reopening it when closed. The remaining helpers turn a Cursor into sets, lists or
 * model objects, building each model through its public constructor that takes a Cursor, and close
 * the cursor they were given. getWhere and getUpdateWhere build quoted text conditions for SQL.
 */
package com.ralvadex.news.database.dao;

import presenter.DatabaseWrapper2;
import presenter.NewsDatabaseHelper;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ralvadex.news.AppContext;
import com.ralvadex.news.model.database.CachedModel;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashSet;

public abstract class BaseDao {

    /**
     * Set only by init and null until init has run, so subclasses call init before using it.
     */
    protected DatabaseWrapper2 dbHandler;

    protected void init() {
        try {
            // 首次使用时创建共享的数据库句柄
            synchronized (DatabaseWrapper2.class) {
                if (DatabaseWrapper2.instance == null) {
                    NewsDatabaseHelper databaseHelper = new NewsDatabaseHelper(
                            AppContext.getApplication());
                    DatabaseWrapper2.instance = new DatabaseWrapper2(databaseHelper);
                }
                this.dbHandler = DatabaseWrapper2.instance;
            }

            // Runs on every call, so a handle closed elsewhere is reopened before the caller's
            // next query.
            if (!this.dbHandler.isOpen()) {
                this.dbHandler.ensureOpen();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads column 0 of each row as text into a set, so duplicate values collapse to one entry; a
     * null cursor ends in the caught exception and yields an empty set.
     */
    protected HashSet<String> singleCursorToList(Cursor cursor) {
        HashSet<String> resultList = new HashSet<String>();
        try {
            while (cursor.moveToNext()) {
                resultList.add(cursor.getString(0));
            }
        } catch (Exception e) {
            // 出错时返回已读取的部分
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return resultList;
    }

    /**
     * Same as singleCursorToList but reads column 0 as an int.
     */
    protected HashSet<Integer> singleIntCursorToList(Cursor cursor) {
        HashSet<Integer> resultList = new HashSet<Integer>();
        try {
            while (cursor.moveToNext()) {
                resultList.add(cursor.getInt(0));
            }
        } catch (Exception e) {
            // 出错时返回已读取的部分
        } finally {
            cursor.close();
        }
        return resultList;
    }

    /**
     * Keeps row order and duplicates, and has no catch block, so any exception from the cursor
     * reaches the caller.
     */
    protected ArrayList<String> singleCursorToArrayList(Cursor cursor) {
        ArrayList<String> resultList = new ArrayList<String>();
        while (cursor.moveToNext()) {
            resultList.add(cursor.getString(0));
        }
        cursor.close();
        return resultList;
    }

    /**
     * 游标的每一行转成数据对象
     *
     * @param cursor 游标
     * @param clazz  VO类
     * @return List<vo> 如果没有元素则返回空列表
     */
    @NonNull
    protected <T extends CachedModel> ArrayList<T> readCursorToList(Cursor cursor, Class<T> clazz) {
        ArrayList<T> objs = new ArrayList<>();
        try {
            // clazz needs a public constructor taking a Cursor; each call builds an object from
            // the row the cursor currently points at.
            Constructor<T> constructor = clazz.getConstructor(Cursor.class);
            if (constructor != null) {
                while (cursor.moveToNext()) {
                    objs.add(constructor.newInstance(cursor));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return objs;
    }

    /**
     * 游标转数据对象
     *
     * @param cursor 游标
     * @param clazz  VO类
     * @return 数据对象，游标为null或出错时为null
     */
    protected <T extends CachedModel> T cursor2VO(
            Cursor cursor, Class<T> clazz) {
        T vo = null;
        if (cursor == null) {
            return vo;
        }
        try {
            Constructor<T> constructor = clazz.getConstructor(Cursor.class);
            if (constructor != null) {
                // Only the first row is read; any further rows are ignored.
                cursor.moveToNext();
                vo = constructor.newInstance(cursor);
            } else {
                vo = clazz.getConstructor().newInstance();
            }
        } catch (Exception e) {
            System.out.println(e);
            System.out.println("ERROR @：cursor2VO");
        } finally {
            cursor.close();
        }

        return vo;

    }


    /**
     * getColumnIndex gives -1 for a name that is not in the result, so the column must be part of
     * the query's projection.
     */
    protected String getStringByCursor(Cursor cursor, String columnName) {
        return cursor.getString(cursor.getColumnIndex(columnName));

    }

    protected int getIntByCursor(Cursor cursor, String columnName) {
        return cursor.getInt(cursor.getColumnIndex(columnName));

    }


    protected String getWhere(String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            // With an empty key or value no condition is built and a fixed constant string is
            // returned instead.
            return "examplecorp";
        }
        // Example: key "newsId", value "12" gives newsId = '12'. Single quotes in the value are
        // doubled inside the quotes.
        return key.concat(" = '").concat(value.replace("'", "''")).concat("'");
    }

    /**
     * Builds the opposite test of getWhere: key "newsId" and value "12" give newsId!= '12'.
     */
    protected String getUpdateWhere(String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return "examplecorp";
        }
        return key.concat("!= '").concat(value.replace("'", "''")).concat("'");
    }
}

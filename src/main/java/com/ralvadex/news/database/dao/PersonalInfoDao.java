/*
 * Caches a user's profile rows in the PersonalInfo table through the dbHandler inherited from
 * BaseDao. A single instance is created lazily by the holder class on the first getInstance call,
 * and its constructor runs init before any query. insert wipes the table and then writes the new
 * row. query reads the rows matching a media uid and keeps the first, and deleteAll clears the
 * table while logging any error.
 */
package com.ralvadex.news.database.dao;

import util.ErrorLogger;
import util.WhereBuilder;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.model.PersonalInfo;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;

/**
 * @Description 个人信息缓存操作类
 */
@NBSInstrumented
public class PersonalInfoDao extends BaseDao {

    private PersonalInfoDao() {
        init();
    }

    public static PersonalInfoDao getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final PersonalInfoDao INSTANCE = new PersonalInfoDao();
    }

    /**
     * 清空后插入个人信息
     */
    public void insert(PersonalInfo info) {
        if (info != null) {
            // Deletes go through the NBSSQLiteInstrumentation helper when dbHandler is a
            // SQLiteDatabase, and straight to dbHandler otherwise; both clear every row because
            // the where clause is null.
            if (!((Object) dbHandler instanceof SQLiteDatabase)) {
                dbHandler.delete(PersonalInfo.TABLE_NAME, null, null);
            } else {
                NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) dbHandler, PersonalInfo.TABLE_NAME, null, null);
            }
            dbHandler.insert(PersonalInfo.TABLE_NAME, info.getContentValues());
        }
    }


    /**
     * 查询user
     */

    public PersonalInfo query(int mediaUid) {
        // A negative uid skips the lookup and returns null, as does a query with no matching row.
        if (mediaUid >= 0) {
            WhereBuilder where = new WhereBuilder();
            where.addEquals(PersonalInfo.MEDIAUID, mediaUid + "");
            Cursor cursor = dbHandler.query(PersonalInfo.TABLE_NAME, null, where.toString(), null, null);
            ArrayList<PersonalInfo> list = readCursorToList(cursor, PersonalInfo.class);
            if (!CollectionUtils.isEmpty(list)) {
                return list.get(0);
            }
        }
        return null;
    }


    /**
     * 删除所有数据
     */
    public void deleteAll() {
        try {
            if (!((Object) dbHandler instanceof SQLiteDatabase)) {
                dbHandler.delete(PersonalInfo.TABLE_NAME, null, null);
            } else {
                NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) dbHandler, PersonalInfo.TABLE_NAME, null, null);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }
}

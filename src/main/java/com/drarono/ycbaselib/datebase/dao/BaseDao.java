package com.drarono.ycbaselib.datebase.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drarono.ycbaselib.datebase.YcDbHelper;
import com.drarono.ycbaselib.datebase.model.CachedModel;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows of one model's table: each model has a constructor taking a Cursor and gives its row
 * with getContentValues().
 */
public abstract class BaseDao<T extends CachedModel> {

    protected final Class<T> modelClass;
    protected final String table;

    protected BaseDao(Class<T> modelClass) {
        this.modelClass = modelClass;
        this.table = YcDbHelper.tableName(modelClass);
    }

    protected SQLiteDatabase db() {
        return YcDbHelper.getInstance().getWritableDatabase();
    }

    protected long insertRow(T model) {
        ContentValues values = model.getContentValues();
        return values == null ? -1 : db().insert(table, null, values);
    }

    protected int updateRows(ContentValues values, String where, String... args) {
        return db().update(table, values, where, args);
    }

    protected int deleteRows(String where, String... args) {
        return db().delete(table, where, args);
    }

    protected ArrayList<T> queryRows(String where, String[] args, String orderBy, String limit) {
        ArrayList<T> list = new ArrayList<>();
        Cursor cursor = db().query(table, null, where, args, null, null, orderBy, limit);
        try {
            Constructor<T> ctor = modelClass.getConstructor(Cursor.class);
            while (cursor.moveToNext()) {
                list.add(ctor.newInstance(cursor));
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + table, e);
        } finally {
            cursor.close();
        }
        return list;
    }

    protected T queryFirst(String where, String... args) {
        List<T> list = queryRows(where, args, null, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    protected boolean exists(String where, String... args) {
        Cursor cursor = db().query(table, new String[]{CachedModel.ID}, where, args, null, null, null, "1");
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /** Puts the row first (the one whose where-clause matches key is dropped); the oldest beyond max are dropped. */
    protected void saveFirst(T model, String where, String key, int max) {
        deleteRows(where, key);
        insertRow(model);
        List<T> all = queryRows(null, null, CachedModelColumns.ROW_ORDER_DESC, null);
        for (int i = max; i < all.size(); i++) {
            deleteRows(CachedModel.ID + "=?", all.get(i).getId());
        }
    }

    protected static ContentValues values(String key, Object value) {
        ContentValues values = new ContentValues();
        put(values, key, value);
        return values;
    }

    protected static ContentValues values(String k1, Object v1, String k2, Object v2) {
        ContentValues values = values(k1, v1);
        put(values, k2, v2);
        return values;
    }

    private static void put(ContentValues values, String key, Object value) {
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof Integer) {
            values.put(key, (Integer) value);
        } else if (value instanceof Long) {
            values.put(key, (Long) value);
        } else {
            values.put(key, String.valueOf(value));
        }
    }

    /** All rows of the table are removed. */
    public void deleteAllRows() {
        deleteRows(null);
    }
}

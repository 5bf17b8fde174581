package com.ralvadex.libcommon.dao.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.ralvadex.libcommon.dao.annotation.Column;

import java.io.Serializable;

/**
 * A row of the local cache database: the _id and updateTime columns that every table has.
 * Subclasses read their own columns in a Cursor constructor and write them in getContentValues.
 */
public abstract class CachedModel implements Serializable {

    private static final long serialVersionUID = 6899963959051309808L;

    public static final String ID = "_id";
    public static final String UPDATETIME = "updateTime";

    @Column(name = ID)
    private String id = "";

    @Column(name = UPDATETIME)
    protected String updateTime = String.valueOf(System.currentTimeMillis());

    public CachedModel() {
    }

    /**
     * A missing updateTime column keeps the creation time; _id must be present.
     */
    public CachedModel(Cursor cursor) {
        int index = cursor.getColumnIndex(UPDATETIME);
        if (index != -1) updateTime = cursor.getString(index);
        id = cursor.getString(cursor.getColumnIndex(ID));
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put(ID, id);
        values.put(UPDATETIME, updateTime);
        return values;
    }
}

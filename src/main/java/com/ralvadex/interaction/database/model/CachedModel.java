/*
 * Abstract serializable base for rows that carry an id and an update time, each tagged with a
 * Column name taken from the ID and UPDATETIME constants. A record can be built empty or read from
 * a Cursor row.
 */
package com.ralvadex.interaction.database.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.ralvadex.interaction.database.annotation.Column;

import java.io.Serializable;

public abstract class CachedModel implements Updatable,Serializable {


    private static final long serialVersionUID = 6899963959051309808L;
    /**
     * Defaults to the creation time in milliseconds, stored as text.
     */
    @Column(name = UPDATETIME)
    protected String updateTime = String.valueOf(System.currentTimeMillis());

    public static final String UPDATETIME = "updateTime";
    public static final String ID = "_id";

    @Column(name = ID)
    private String id = "";

    public CachedModel() {

    }

    /**
     * updateTime is optional: a missing column gives index -1 and keeps the default. _id is read
     * without any such check.
     */
    public CachedModel(Cursor cursor) {
        int columnIndex = cursor.getColumnIndex(UPDATETIME);
        if (columnIndex != -1) {
            updateTime = cursor.getString(columnIndex);
        }
        id = cursor.getString(cursor.getColumnIndex(ID));
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }


    public ContentValues getContentValues() {
        return null;
    }


}

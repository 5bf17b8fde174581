/*
 * Base for rows that are stored in local SQLite tables. A subclass reads its own columns after
 * this constructor has filled the shared `_id` and `updateTime` columns from a Cursor. For
 * writing, a subclass overrides getContentValues to supply its columns. The update time is also
 * exposed through UpdateTimeProvider.
 */
package com.ralvadex.news.model.database;

import presenter.UpdateTimeProvider;

import android.content.ContentValues;
import android.database.Cursor;

import com.ralvadex.news.database.annotation.Column;

import java.io.Serializable;

public abstract class CachedModel implements UpdateTimeProvider, Serializable {
    private static final long serialVersionUID = 6899963959051309808L;

    public static final String ID = "_id";
    public static final String UPDATETIME = "updateTime";

    /**
     * Set to the current epoch milliseconds, as a decimal string, when the object is created. The
     * Cursor constructor may then replace it with the stored value.
     */
    @Column(name = UPDATETIME)
    protected String updateTime = String.valueOf(System.currentTimeMillis());

    @Column(name = ID)
    private String id = "";

    public CachedModel() {
    }

    /**
     * The update-time column is optional here: when the cursor lacks it, getColumnIndex gives -1
     * and the creation-time default stays. The id column gets no such check.
     */
    public CachedModel(Cursor cursor) {
        int updateTimeIndex = cursor.getColumnIndex(UPDATETIME);
        if (updateTimeIndex != -1) {
            updateTime = cursor.getString(updateTimeIndex);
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

    /**
     * Subclasses override this with their own columns. The base version returns null.
     */
    public ContentValues getContentValues() {
        return null;
    }
}

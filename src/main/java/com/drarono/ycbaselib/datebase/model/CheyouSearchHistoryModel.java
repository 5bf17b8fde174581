/*
 * Stores one search-history string per row in the cheyousearchhistory table. The cursor
 * constructor reads the history column after the base class reads its part of the row.
 * getContentValues writes that single column back.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;

/**
 * Uses the TABLE_NAME constant, so the annotation and the constant cannot drift apart.
 */
@Table(name = CheyouSearchHistoryModel.TABLE_NAME)
public class CheyouSearchHistoryModel extends CachedModel {
    public static final String TABLE_NAME = "cheyousearchhistory";

    public static final String HISTORY = "history";

    @Column(name = HISTORY)
    private String history;

    public CheyouSearchHistoryModel() {
    }

    public CheyouSearchHistoryModel(Cursor c) {
        super(c);
        // The history column must be present in the cursor, or getColumnIndex returns -1.
        setHistory(c.getString(c.getColumnIndex(HISTORY)));
    }

    public String getHistory() {
        return history;
    }

    public void setHistory(String history) {
        this.history = history;
    }

    @Override
    public ContentValues getContentValues() {
        // Only the history column is put here, and it is the same column the cursor constructor
        // reads.
        final ContentValuesBuilder cb = new ContentValuesBuilder();
        cb.put(HISTORY, getHistory());
        return cb.build();
    }
}

package com.drarono.ycbaselib.datebase;

import android.content.ContentValues;

import com.drarono.ycbaselib.datebase.model.CachedModel;

/**
 * Builds the ContentValues of a table row: put each column, then build(). Like the presenter
 * builders, it starts with updateTime (CachedModel's column) at the current time in milliseconds.
 */
public class ContentValuesBuilder {

    private final ContentValues values = new ContentValues();

    public ContentValuesBuilder() {
        values.put(CachedModel.UPDATETIME, String.valueOf(System.currentTimeMillis()));
    }

    public ContentValuesBuilder put(String key, String value) {
        values.put(key, value);
        return this;
    }

    public ContentValuesBuilder put(String key, Integer value) {
        values.put(key, value);
        return this;
    }

    public ContentValuesBuilder put(String key, Long value) {
        values.put(key, value);
        return this;
    }

    public ContentValuesBuilder put(String key, Float value) {
        values.put(key, value);
        return this;
    }

    public ContentValuesBuilder put(String key, Double value) {
        values.put(key, value);
        return this;
    }

    public ContentValuesBuilder put(String key, Boolean value) {
        values.put(key, value);
        return this;
    }

    public ContentValues build() {
        return values;
    }
}

package com.drarono.ycbaselib.datebase;

import android.content.ContentValues;

/**
 * Builds the ContentValues of a table row: put each column, then build().
 */
public class ContentValuesBuilder {

    private final ContentValues values = new ContentValues();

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

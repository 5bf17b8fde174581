/*
 * Keeps one search term per record. Its single name column is read from a Cursor in one
 * constructor and written back by getContentValues under the same NAME key.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;

/**
 * 新闻搜索历史记录
 */
@Table(name = SearchNewsHistoryModel.TABLE_NAME)
public class SearchNewsHistoryModel extends CachedModel {

    public static final String TABLE_NAME = "searchnewshistory";

    public static final String NAME = "name";

    @Column(name = NAME)
    private String name;

    public SearchNewsHistoryModel() {
        super();
    }

    public SearchNewsHistoryModel(Cursor cursor) {
        super(cursor);
        // Goes through setName rather than the field, so any logic added to the setter also runs
        // on load.
        setName(cursor.getString(cursor.getColumnIndex(NAME)));
    }

    @Override
    public ContentValues getContentValues() {
        ContentValuesBuilder builder = new ContentValuesBuilder();
        builder.put(NAME, getName());
        return builder.build();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

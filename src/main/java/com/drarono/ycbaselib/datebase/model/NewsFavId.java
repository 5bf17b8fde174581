/*
 * Maps a small favourite record to and from the newsfavid table: a news id, its type, a sync flag,
 * a status and a timestamp. getContentValues and the cursor constructor use the same five column
 * constants. The four-argument constructor fills every field except ts, which keeps its
 * creation-time default.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;

@Table(name = NewsFavId.TABLE_NAME)
public class NewsFavId extends CachedModel {
    public static final String TABLE_NAME = "newsfavid";

    public static final String NEWSID = "newsId";
    public static final String ISSYNC = "issync";
    public static final String TIME_STAMP = "ts";
    public static final String STATUS = "status";
    public static final String NEWSTYPE = "newstype";
    public static final String ADD = "1";
    public static final String DELETE = "0";
    /**
     * Creation time in whole seconds since the epoch; the cursor constructor overwrites it, while
     * the other two constructors keep it.
     */
    @Column(name = TIME_STAMP, type = "long")
    public long ts = System.currentTimeMillis() / 1000;

    @Column(name = NEWSID)
    public String newsId;
    @Column(name = ISSYNC)
    public String isSync;
    @Column(name = STATUS)
    public String status;
    @Column(name = NEWSTYPE)
    public String newsType;

    @Override
    public ContentValues getContentValues() {
        ContentValuesBuilder values = new ContentValuesBuilder();
        values.put(NEWSID, this.newsId);
        values.put(ISSYNC, this.isSync);
        values.put(STATUS, this.status);
        values.put(NEWSTYPE, this.newsType);
        values.put(TIME_STAMP, this.ts);
        return values.build();
    }

    public NewsFavId(Cursor cursor) {
        super(cursor);
        this.newsId = cursor.getString(cursor.getColumnIndex(NEWSID));
        this.isSync = cursor.getString(cursor.getColumnIndex(ISSYNC));
        this.status = cursor.getString(cursor.getColumnIndex(STATUS));
        this.newsType = cursor.getString(cursor.getColumnIndex(NEWSTYPE));
        this.ts = cursor.getLong(cursor.getColumnIndex(TIME_STAMP));
    }


    public NewsFavId() {
        super();
    }

    /**
     * Arguments arrive as newsId, newsType, state, isSync but are assigned in a different order,
     * so callers must follow the parameter order. With no explicit super call, the superclass
     * no-arg constructor runs implicitly.
     */
    public NewsFavId(String newsId, String newsType, String state,
            String isSync) {
        this.newsId = newsId;
        this.isSync = isSync;
        this.status = state;
        this.newsType = newsType;
    }
}

package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;

/**
 * Slim row for the "newsfavid" table. The names "newsId", "issync", "ts" and "status" match
 * NewsFav's, but the type column here is "newstype".
 */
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
        ContentValuesBuilder localContentValues = new ContentValuesBuilder();
        localContentValues.put(NEWSID, this.newsId);
        localContentValues.put(ISSYNC, this.isSync);
        localContentValues.put(STATUS, this.status);
        localContentValues.put(NEWSTYPE, this.newsType);
        localContentValues.put(TIME_STAMP, this.ts);
        return localContentValues.build();
    }

    public NewsFavId(Cursor localCursor) {
        super(localCursor);
        this.newsId = localCursor.getString(localCursor.getColumnIndex(NEWSID));
        this.isSync = localCursor.getString(localCursor.getColumnIndex(ISSYNC));
        this.status = localCursor.getString(localCursor.getColumnIndex(STATUS));
        this.newsType = localCursor.getString(localCursor.getColumnIndex(NEWSTYPE));
        this.ts = localCursor.getLong(localCursor.getColumnIndex(TIME_STAMP));
    }


    public NewsFavId() {
        super();
    }

    /**
     * The parameter order is newsId, newsType, state, isSync. Swapping arguments compiles
     * silently, since all four are Strings. ts keeps its creation-time default.
     */
    public NewsFavId(String newsId, String newsType, String state,
            String isSync) {
        this.newsId = newsId;
        this.isSync = isSync;
        this.status = state;
        this.newsType = newsType;
    }
}

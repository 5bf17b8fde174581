/*
 * Stores a list's scroll position for one news item in the newsscrollstate table. The Cursor
 * constructor reads the five columns by name, and getContentValues writes the same five keys. The
 * fields are public and have no accessors, so callers set and read them directly.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;

@Table(name = NewsScrollState.TABLE_NAME)
public class NewsScrollState extends CachedModel {

    public static final String TABLE_NAME = "newsscrollstate";

    /**
     * Public so callers can use the names in selections; each one is the column name and the
     * ContentValues key at once.
     */
    public static final String SCROLLEDX = "scrolledx";   //水准偏移量
    public static final String SCROLLEDY = "scrolledy";    //垂直偏移量
    public static final String NEWSID = "newsId";    //新闻id
    public static final String FISRTVISIBLEPOSITION = "fisrtvisibleposition";    //listview最顶部的item的position
    public static final String TOPDIS = "topdis";    //listview最顶部的item的top值
    /**
     * The two offsets are kept as strings, while the id, position and top value are declared as
     * integer columns and read with getInt.
     */
    @Column(name = SCROLLEDX)
    public String scrolledx;
    @Column(name = SCROLLEDY)
    public String scrolledy;
    @Column(name = NEWSID, type = "integer")
    public int newsId;

    @Column(name = FISRTVISIBLEPOSITION, type = "integer")
    public int mFiristVisiblePosition;

    @Column(name = TOPDIS, type = "integer")
    public int mTopDis;

    public NewsScrollState() {
        super();
    }

    public NewsScrollState(Cursor cursor) {
        super(cursor);
        scrolledx = cursor.getString(cursor.getColumnIndex(SCROLLEDX));
        scrolledy = cursor.getString(cursor.getColumnIndex(SCROLLEDY));
        newsId = cursor.getInt(cursor.getColumnIndex(NEWSID));
        mFiristVisiblePosition = cursor.getInt(cursor.getColumnIndex(FISRTVISIBLEPOSITION));
        mTopDis = cursor.getInt(cursor.getColumnIndex(TOPDIS));
    }

    @Override
    public ContentValues getContentValues() {
        ContentValuesBuilder builder = new ContentValuesBuilder();
        builder.put(SCROLLEDX, scrolledx);
        builder.put(SCROLLEDY, scrolledy);
        builder.put(NEWSID, newsId);
        builder.put(FISRTVISIBLEPOSITION, mFiristVisiblePosition);
        builder.put(TOPDIS, mTopDis);
        return builder.build();
    }
}

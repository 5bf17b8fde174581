package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;

/** A news item the user has opened (table favstate): its id, type and the list it was opened from. */
@Table(name = FavState.TABLE_NAME)
public class FavState extends CachedModel {

    public static final String TABLE_NAME = "favstate";

    public static final String NEWSID = "newsid";
    public static final String TYPE = "type";
    public static final String SOURCE = "source";

    @Column(name = NEWSID)
    public String newsId;
    @Column(name = TYPE)
    public String type;
    @Column(name = SOURCE)
    public String source;

    public FavState() {
        super();
    }

    public FavState(Cursor cursor) {
        super(cursor);
        newsId = cursor.getString(cursor.getColumnIndex(NEWSID));
        type = cursor.getString(cursor.getColumnIndex(TYPE));
        source = cursor.getString(cursor.getColumnIndex(SOURCE));
    }

    @Override
    public ContentValues getContentValues() {
        ContentValuesBuilder builder = new ContentValuesBuilder();
        builder.put(NEWSID, newsId);
        builder.put(TYPE, type);
        builder.put(SOURCE, source);
        return builder.build();
    }
}

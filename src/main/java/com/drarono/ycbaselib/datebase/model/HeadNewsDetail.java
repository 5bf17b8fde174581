/*
 * Stores a news item's id with a last-modified value and a type, all as strings in one row. The
 * Cursor constructor reads the same three columns that getContentValues writes, so a stored row
 * reloads with identical values. No other state is kept beyond what CachedModel holds.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;

@Table(name = HeadNewsDetail.TABLE_NAME)
public class HeadNewsDetail extends CachedModel {
    public static final String TABLE_NAME = "headnewsdetail";

    public static final String NEWSID = "newsId";
    public static final String LASTMODIFY = "lastModify";
    public static final String TYPE = "type";

    @Column(name = NEWSID)
    private String newsId;
    @Column(name = LASTMODIFY)
    private String lastModify;
    @Column(name = TYPE)
    private String type;

    /**
     * Reads by column name from the cursor's current row, which must already be positioned before
     * the call.
     */
    public HeadNewsDetail(Cursor cursor) {
        super(cursor);
        newsId = cursor.getString(cursor.getColumnIndex(NEWSID));
        lastModify = cursor.getString(cursor.getColumnIndex(LASTMODIFY));
        type = cursor.getString(cursor.getColumnIndex(TYPE));
    }

    public HeadNewsDetail(String newsId, String lastModify, String type) {
    	this.newsId = newsId;
    	this.lastModify = lastModify;
    	this.type = type;
	}

	@Override
    public ContentValues getContentValues() {
        ContentValuesBuilder builder = new ContentValuesBuilder();
        builder.put(NEWSID, newsId);
        builder.put(LASTMODIFY, lastModify);
        builder.put(TYPE, type);
        return builder.build();
    }

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getNewsId() {
		return newsId;
	}

	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}

	public String getLastModify() {
		return lastModify;
	}

	public void setLastModify(String lastModify) {
		this.lastModify = lastModify;
	}
}

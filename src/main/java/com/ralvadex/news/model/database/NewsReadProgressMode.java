/*
 * Records how far a reader got in a news item, keyed by news id and news type. It also stores a
 * list position and a pixel-style offset within that item. Rows come in through the Cursor
 * constructor and go out through getContentValues. equals and hashCode ignore the position fields,
 * so collections treat progress entries for the same news item as one. checkIsOk screens out
 * entries whose key is unusable before they are used.
 */
package com.ralvadex.news.model.database;

import presenter.ContentValuesBuilder;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.ralvadex.news.database.annotation.Column;
import com.ralvadex.news.database.annotation.Table;

import java.util.Objects;

/**
 * 新闻阅读进度model
 *
 */

@Table(name = "news_read_progress")
public class NewsReadProgressMode extends CachedModel {
    public static final String TABLE_NAME = "news_read_progress";
    public static final String NEWS_ID = "newsId";
    public static final String NEWS_TYPE = "newsType";
    public static final String NEWS_POSITION = "position";
    public static final String NEWS_OFFSET = "offset";

    public NewsReadProgressMode() {
    }

    /**
     * Reads the four progress columns by name after the superclass reads id and update time.
     */
    public NewsReadProgressMode(Cursor cursor) {
        super(cursor);
        this.newsId = cursor.getString(cursor.getColumnIndex(NEWS_ID));
        this.newsType = cursor.getInt(cursor.getColumnIndex(NEWS_TYPE));
        this.position = cursor.getInt(cursor.getColumnIndex(NEWS_POSITION));
        this.offset = cursor.getInt(cursor.getColumnIndex(NEWS_OFFSET));
    }

    public NewsReadProgressMode(String newsId, int newsType, int position, int offset) {
        this.newsId = newsId;
        this.newsType = newsType;
        this.position = position;
        this.offset = offset;
    }

    /**
     * Writes the four progress columns. The inherited id and update time are not included.
     */
    @Override
    public ContentValues getContentValues() {
        ContentValuesBuilder builder = new ContentValuesBuilder();
        builder.putString(NEWS_ID, newsId);
        builder.putInteger(NEWS_TYPE, newsType);
        builder.putInteger(NEWS_POSITION, position);
        builder.putInteger(NEWS_OFFSET, offset);
        return builder.getValues();
    }

    @Column(name = NEWS_ID)
    private String newsId;//新闻ID
    @Column(name = NEWS_TYPE)
    private int newsType;//新闻类型
    @Column(name = NEWS_POSITION)
    private int position;//位置
    @Column(name = NEWS_OFFSET)
    private int offset;//偏移量

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Two entries are equal when both newsType and newsId match, with null ids equal to each
     * other. Position and offset are not compared. For example, ("42", 1, 3, 10) equals ("42", 1,
     * 7, 0).
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NewsReadProgressMode that = (NewsReadProgressMode) o;
        if (newsType != that.newsType) return false;
        return Objects.equals(newsId, that.newsId);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal entries hash alike. For example, with
        // newsId null and newsType 2, the result is 31 * 0 + 2 = 2.
        int result = newsId != null ? newsId.hashCode() : 0;
        result = 31 * result + newsType;
        return result;
    }

    /**
     * 检查是否有问题
     */
    public boolean checkIsOk() {
        // An entry is rejected when the id is null or empty, when the id is the string "0", or
        // when the type is zero or negative. For example, ("15", 0) gives false and ("15", 2)
        // gives true.
        if (TextUtils.isEmpty(newsId) || TextUtils.equals(newsId, "0") || newsType <= 0) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Lists the four progress fields. The inherited id and update time are left out.
        return "NewsReadProgressMode{" +
                "newsId='" + newsId + '\'' +
                ", newsType=" + newsType +
                ", position=" + position +
                ", offset=" + offset +
                '}';
    }
}

/*
 * Marks a news item as read, stored as one row keyed by news id and news type. The Cursor
 * constructor and getContentValues convert between rows and objects. The chaining setters allow a
 * row to be built up in one expression. equals and hashCode use both key fields, so sets and lists
 * can detect an already-read item.
 */
package com.ralvadex.news.model.database;

import presenter.ContentValuesBuilder;

import android.content.ContentValues;
import android.database.Cursor;

import com.ralvadex.news.database.annotation.Column;
import com.ralvadex.news.database.annotation.Table;

@Table(name = "news_read_status")
public class NewsReadStatusModel extends CachedModel {
    public static final String TABLE_NAME = "news_read_status";
    public static final String NEWS_ID = "newsId";
    public static final String NEWS_TYPE = "newsType";

    public NewsReadStatusModel() {
    }

    public NewsReadStatusModel(String newsId, int newsType) {
        this.newsId = newsId;
        this.newsType = newsType;
    }

    /**
     * The superclass reads id and update time, then the two key columns are read by name.
     */
    public NewsReadStatusModel(Cursor cursor) {
        super(cursor);
        this.newsId = cursor.getString(cursor.getColumnIndex(NEWS_ID));
        this.newsType = cursor.getInt(cursor.getColumnIndex(NEWS_TYPE));
    }

    /**
     * Writes only newsId and newsType. The inherited id and update time are not included.
     */
    @Override
    public ContentValues getContentValues() {
        ContentValuesBuilder builder = new ContentValuesBuilder();
        builder.putString(NEWS_ID, newsId);
        builder.putInteger(NEWS_TYPE, newsType);
        return builder.getValues();
    }

    @Column(name = NEWS_ID)
    private String newsId;//新闻ID
    @Column(name = NEWS_TYPE)
    private int newsType;//新闻类型

    public String getNewsId() {
        return newsId;
    }

    /**
     * Returns this so calls can chain, for example new
     * NewsReadStatusModel().setNewsId("7").setNewsType(1).
     */
    public NewsReadStatusModel setNewsId(String newsId) {
        this.newsId = newsId;
        return this;
    }

    public int getNewsType() {
        return newsType;
    }

    public NewsReadStatusModel setNewsType(int newsType) {
        this.newsType = newsType;
        return this;
    }

    /**
     * Equal when the types match and the ids are equal, treating two null ids as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NewsReadStatusModel that = (NewsReadStatusModel) o;

        if (newsType != that.newsType) return false;
        return newsId != null ? newsId.equals(that.newsId) : that.newsId == null;

    }

    @Override
    public int hashCode() {
        // Built from the same fields as equals. For example, an id of null with type 3 hashes to
        // 3.
        int result = newsId != null ? newsId.hashCode() : 0;
        result = 31 * result + newsType;
        return result;
    }
}

/*
 * Reputation record mapped to the brand_reputation table, with every field declared here held as a
 * String. The Cursor constructor reads one row into the ten annotated fields, and getContentValues
 * writes those same ten back under the same column constants, so a saved row reads back into the
 * same fields. Several fields are stored under column names that differ from the field names.
 * CachedModel's Cursor constructor runs before any of these reads.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;

@Table(name = BrandReputation.TABLE_NAME)
public class BrandReputation extends CachedModel {

    public static final String TABLE_NAME = "brand_reputation";

    /**
     * Both the constant names and the field names differ from the stored column names here:
     * TopicId goes to "topicid", UserName to "author", CreateTime to "updated" and Quality to
     * "level".
     */
    public static final String REPUTATIONID = "topicid";
    public static final String SERIALID = "serialid";
    public static final String AUTHOR = "author";
    public static final String CONTENT = "content";
    public static final String TITLE = "title";
    public static final String UPDATED = "updated";
    public static final String POST_COUNT = "post_count";
    /**
     * TrimId has the carid column; the cursor constructor reads it and getContentValues writes it.
     * CARNAME, RECORD_COUNT and URL have no matching field here.
     */
    public static final String CARID = "carid";
    public static final String CARNAME = "carname";
    public static final String UNION_KEY = "union_key";
    public static final String LEVEL = "level";
    public static final String RECORD_COUNT = "record_count";
    public static final String URL = "url";

    /**
     * Every persisted field is a String, so ids and PostCount are stored and read back as text
     * with no numeric parsing, and the getters return them unchanged.
     */
    @Column(name = REPUTATIONID)
    private String TopicId;

    @Column(name = SERIALID)
    private String SerialId;

    @Column(name = AUTHOR)
    private String UserName;

    @Column(name = CONTENT)
    private String Content;

    @Column(name = TITLE)
    private String Title;

    @Column(name = UPDATED)
    private String CreateTime;

    @Column(name = POST_COUNT)
    private String PostCount;

    @Column(name = CARID)
    private String TrimId;

    @Column(name = UNION_KEY)
    private String UnionKey;

    @Column(name = LEVEL)
    private String Quality;

    public BrandReputation() {
    }

    /**
     * The query must select all ten columns read below; a missing one makes getColumnIndex return
     * -1.
     */
    public BrandReputation(Cursor cursor) {
        super(cursor);
        this.TopicId = cursor.getString(cursor.getColumnIndex(REPUTATIONID));
        this.SerialId = cursor.getString(cursor.getColumnIndex(SERIALID));
        this.UserName = cursor.getString(cursor.getColumnIndex(AUTHOR));
        this.Content = cursor.getString(cursor.getColumnIndex(CONTENT));
        this.Title = cursor.getString(cursor.getColumnIndex(TITLE));
        this.CreateTime = cursor.getString(cursor.getColumnIndex(UPDATED));
        this.PostCount = cursor.getString(cursor.getColumnIndex(POST_COUNT));
        this.TrimId = cursor.getString(cursor.getColumnIndex(CARID));
        this.UnionKey = cursor.getString(cursor.getColumnIndex(UNION_KEY));
        this.Quality = cursor.getString(cursor.getColumnIndex(LEVEL));
    }

    /**
     * Writes ten columns, including TrimId as carid.
     */
    @Override
    public ContentValues getContentValues() {
        ContentValuesBuilder builder = new ContentValuesBuilder();
        // Each field is written under the same constant that its cursor read uses, so a written
        // row reads back into the same fields.
        builder.put(REPUTATIONID, this.TopicId);
        builder.put(SERIALID, this.SerialId);
        builder.put(AUTHOR, this.UserName);
        builder.put(CONTENT, this.Content);
        builder.put(TITLE, this.Title);
        builder.put(UPDATED, this.CreateTime);
        builder.put(POST_COUNT, this.PostCount);
        builder.put(CARID, this.TrimId);
        builder.put(UNION_KEY, this.UnionKey);
        builder.put(LEVEL, this.Quality);
        return builder.build();
    }

    public String getTopicId() {
        return TopicId;
    }

    public void setTopicId(String topicId) {
        TopicId = topicId;
    }

    public String getSerialId() {
        return SerialId;
    }

    public void setSerialId(String serialId) {
        SerialId = serialId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getTrimId() {
        return TrimId;
    }

    public void setTrimId(String trimId) {
        TrimId = trimId;
    }

    /**
     * PostCount is text, so a caller that needs a number has to parse it and deal with text that
     * is empty or not numeric.
     */
    public String getPostCount() {
        return PostCount;
    }

    public void setPostCount(String postCount) {
        PostCount = postCount;
    }

    public String getUnionKey() {
        return UnionKey;
    }

    public void setUnionKey(String unionKey) {
        UnionKey = unionKey;
    }

    public String getQuality() {
        return Quality;
    }

    public void setQuality(String quality) {
        Quality = quality;
    }
}

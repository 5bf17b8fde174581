/*
 * Maps one recommended-news row of the newsrecommend table to a Java object and back. Reading goes
 * through the Cursor constructor, which runs the CachedModel constructor first and then looks up
 * each column by name. Writing goes through getContentValues, which puts the same eleven keys into
 * a ContentValues built by ContentValuesBuilder. The @Column annotations and both conversion
 * methods share the private name constants, so a column renamed in its constant changes in all
 * three places at once. The remaining methods are plain getters and setters with no checks.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;

/**
 * 底部精彩推荐新闻信息实体类
 *
 */

@Table(name = NewsRecommend.TABLE_NAME)
public class NewsRecommend extends CachedModel {

    public final static String TABLE_NAME = "newsrecommend";

    @Column(name = NEWSID)
    private int newsId;//新闻ID
    @Column(name = PICCOVER)
    private String picCover;
    @Column(name = FILEPATH)
    private String filePath;
    @Column(name = TITLE)
    private String title;
    @Column(name = SRC)
    private String src;
    @Column(name = PUBLISHTIME)
    private String publishTime;
    @Column(name = COMMENTCOUNT)
    private int commentCount;
    @Column(name = VIEWCOUNT)
    private int viewCount;
    @Column(name = LASTMODIFY)
    private String lastModify;
    @Column(name = TYPE)
    private int type;//新闻类型
    @Column(name = DATAVERSION)
    private String dataVersion;

    /**
     * These constants are declared after the fields whose annotations use them, which compiles
     * because they are compile-time constants. Each value is both the column name and the
     * ContentValues key, so it must stay the same in the annotation, the Cursor constructor and
     * getContentValues.
     */
    private static final String NEWSID = "newsId";
    private static final String PICCOVER = "picCover";
    private static final String FILEPATH = "filePath";
    private static final String TITLE = "title";
    private static final String SRC = "src";
    private static final String PUBLISHTIME = "publishTime";
    private static final String COMMENTCOUNT = "commentCount";
    private static final String VIEWCOUNT = "viewCount";

    private static final String LASTMODIFY = "lastModify";
    private static final String TYPE = "type";
    private static final String DATAVERSION = "dataVersion";

    public NewsRecommend() {
        super();
    }

    /**
     * The cursor must already be positioned on a row and must contain every column named below,
     * because getColumnIndex returns -1 for a name it does not find. Lookup is by name, so the
     * column order of the query does not matter.
     */
    public NewsRecommend(Cursor cursor) {
        super(cursor);

        newsId = cursor.getInt(cursor.getColumnIndex(NEWSID));
        picCover = cursor.getString(cursor.getColumnIndex(PICCOVER));
        filePath = cursor.getString(cursor.getColumnIndex(FILEPATH));
        title = cursor.getString(cursor.getColumnIndex(TITLE));
        src = cursor.getString(cursor.getColumnIndex(SRC));
        publishTime = cursor.getString(cursor.getColumnIndex(PUBLISHTIME));
        commentCount = cursor.getInt(cursor.getColumnIndex(COMMENTCOUNT));
        viewCount = cursor.getInt(cursor.getColumnIndex(VIEWCOUNT));
        lastModify = cursor.getString(cursor.getColumnIndex(LASTMODIFY));
        type = cursor.getInt(cursor.getColumnIndex(TYPE));
        dataVersion = cursor.getString(cursor.getColumnIndex(DATAVERSION));
    }

    /**
     * Does not call super.getContentValues(), so this method writes only these eleven news
     * columns. The keys mirror the Cursor constructor one for one, and a new field must be added
     * to both.
     */
    @Override
    public ContentValues getContentValues() {
        ContentValuesBuilder builder = new ContentValuesBuilder();
        builder.put(NEWSID, newsId);
        builder.put(PICCOVER, picCover);
        builder.put(FILEPATH, filePath);
        builder.put(TITLE, title);
        builder.put(SRC, src);
        builder.put(PUBLISHTIME, publishTime);
        builder.put(COMMENTCOUNT, commentCount);
        builder.put(VIEWCOUNT, viewCount);
        builder.put(LASTMODIFY, lastModify);
        builder.put(TYPE, type);
        builder.put(DATAVERSION, dataVersion);
        return builder.build();
    }

    public int getNewsId() {
        return newsId;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public String getPicCover() {
        return picCover;
    }

    public void setPicCover(String picCover) {
        this.picCover = picCover;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public String getLastModify() {
        return lastModify;
    }

    public void setLastModify(String lastModify) {
        this.lastModify = lastModify;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDataVersion() {
        return dataVersion;
    }

    public void setDataVersion(String dataVersion) {
        this.dataVersion = dataVersion;
    }
}

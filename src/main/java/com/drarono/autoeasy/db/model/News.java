/*
 * Maps a news item to the table named by TABLE_NAME. Each column-name constant is used three
 * times: in a @Column annotation, when the Cursor constructor reads a row, and when
 * getContentValues builds values for writing. A new column therefore has to be added in all three
 * places, or it will not round-trip. sourceUrl and firstPicUrl have no column and are neither read
 * nor written.
 */
package com.drarono.autoeasy.db.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;
import com.drarono.ycbaselib.datebase.model.CachedModel;

import java.io.Serializable;

/** 资讯model*/
@Table(name = News.TABLE_NAME)
public class News extends CachedModel implements Serializable {


    /**
     * 后台返回的分享地址
     */
    private String sourceUrl;

    /**
     * 头条内页使用 用于分享
     */
    private String firstPicUrl;

    /**
     * Changing this value makes previously serialized News objects fail to deserialize.
     */
    private static final long serialVersionUID = -6976391361085691521L;
    public static final String TABLE_NAME = "news";
    public static final String TYPE = "type";
    public static final String AUTHOR = "author";
    public static final String CATEGORYID = "categoryId";
    public static final String CONTENT = "content";
    public static final String FILEPATH = "filepath";
    public static final String NEWSID = "newsid";
    public static final String PICCOVER = "PicCover";
    public static final String PUBLISHTIME = "publishtime";
    public static final String SUMMARY = "summary";
    public static final String TITLE = "title";
    public static final String FACETITLE = "facetitle";
    public static final String PICTURE = "picture";
    public static final String SERIAL_ID ="serialid";
    public static final String PICTEMOLET = "pictemplet";

    public String getSourceUrl() {
        return this.sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getFirstPicUrl() {
        return this.firstPicUrl;
    }

    public void setFirstPicUrl(String firstPicUrl){
        this.firstPicUrl = firstPicUrl;
    }

    public News() {
        super();
    }

    /**
     * The cursor must sit on a row that has all thirteen columns; getColumnIndex returns -1 for a
     * missing one, and the following getString call then fails.
     */
    public News(Cursor cursor) {
        super(cursor);
        // These assignments overwrite the empty-string defaults of author, publishtime and
        // facetitle, so a NULL column leaves those fields null.
        type = cursor.getString(cursor.getColumnIndex(TYPE));
        author = cursor.getString(cursor.getColumnIndex(AUTHOR));
        CategoryID = cursor.getString(cursor.getColumnIndex(CATEGORYID));
        content = cursor.getString(cursor.getColumnIndex(CONTENT));
        filepath = cursor.getString(cursor.getColumnIndex(FILEPATH));
        newsid = cursor.getString(cursor.getColumnIndex(NEWSID));
        PicCover = cursor.getString(cursor.getColumnIndex(PICCOVER));
        publishtime = cursor.getString(cursor.getColumnIndex(PUBLISHTIME));
        summary = cursor.getString(cursor.getColumnIndex(SUMMARY));
        title = cursor.getString(cursor.getColumnIndex(TITLE));
        facetitle = cursor.getString(cursor.getColumnIndex(FACETITLE));
        serialid = cursor.getString(cursor.getColumnIndex(SERIAL_ID));
        PicTemplet = cursor.getString(cursor.getColumnIndex(PICTEMOLET));
    }

    @Override
    public ContentValues getContentValues() {
        // Builds the same thirteen columns the Cursor constructor reads, so a stored News read
        // back restores these fields but not sourceUrl or firstPicUrl.
        ContentValuesBuilder builder = new ContentValuesBuilder();
        builder.put(TYPE, type);
        builder.put(AUTHOR, author);
        builder.put(CATEGORYID, CategoryID);
        builder.put(CONTENT, content);
        builder.put(FILEPATH, filepath);
        builder.put(NEWSID, newsid);
        builder.put(PICCOVER, PicCover);
        builder.put(PUBLISHTIME, publishtime);
        builder.put(SUMMARY, summary);
        builder.put(TITLE, title);
        builder.put(FACETITLE, facetitle);
        builder.put(SERIAL_ID,serialid);
        builder.put(PICTEMOLET,PicTemplet);
        return builder.build();
    }

    @Column(name = TYPE)
    private String type;

    @Column(name = AUTHOR)
    private String author = "";

    @Column(name = CATEGORYID)
    private String CategoryID;

    @Column(name = CONTENT)
    private String content;// 内容

    @Column(name = FILEPATH)
    private String filepath; // filepath

    @Column(name = NEWSID)
    private String newsid; // id

    @Column(name = PICCOVER)
    private String PicCover; // PicCover

    @Column(name = PUBLISHTIME)
    private String publishtime = "";

    @Column(name = SUMMARY)
    private String summary;

    @Column(name = TITLE)
    private String title;

    @Column(name = FACETITLE)
    private String facetitle = "";
    @Column(name = SERIAL_ID)
    private String serialid;

    @Column(name = PICTEMOLET)
    private String PicTemplet;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(String categoryID) {
        CategoryID = categoryID;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getNewsid() {
        return newsid;
    }

    public void setNewsid(String newsid) {
        this.newsid = newsid;
    }

    public String getPicCover() {
        return PicCover;
    }

    public void setPicCover(String picCover) {
        PicCover = picCover;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return Returns the facetitle.
     */
    public String getFacetitle() {
        return facetitle;
    }

    /**
     * @param facetitle The facetitle to set.
     */
    public void setFacetitle(String facetitle) {
        this.facetitle = facetitle;
    }

    public String getSerialid() {
        return serialid;
    }

    public void setSerialid(String serialid) {
        this.serialid = serialid;
    }

    public String getPicTemplet() {
        return PicTemplet;
    }

    public void setPicTemplet(String picTemplet) {
        PicTemplet = picTemplet;
    }
}

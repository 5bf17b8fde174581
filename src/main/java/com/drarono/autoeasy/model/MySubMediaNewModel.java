/*
 * Plain data holder for one subscribed-media news entry, read and written through getter and
 * setter pairs that mirror its public fields. The media name, comment count, description and
 * avatar fields start with preset values, which stay in place until a setter or a direct
 * assignment replaces them.
 */
package com.drarono.autoeasy.model;

public class MySubMediaNewModel {
    public int newsId;
    public String title;
    public String picCover;
    public String lastModify;
    public String publishTime;
    /**
     * Preset values are applied on construction, so an object built without these values still
     * carries this name, count, description and avatar.
     */
    public String mediaName="爱车兵团";
    public int commentCount=282000;
    public int readState;
    public int type;
    public String desc="买车有疑问? 买车怕吃亏? 请关注爱车, 为您解除心中疑惑!!!!!!!";
    public String avatar="http://img1.media.example/usergroup/2017/7/25/4010ae94fff3456883da09dc6ba6be51_700_0_max_jpg.jpg";
    /**
     * Kept as an int flag: setFocus stores any int, while isFocus exposes it as a boolean.
     */
    private int focus;



    public int getNewsId() {
        return newsId;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicCover() {
        return picCover;
    }

    public void setPicCover(String picCover) {
        this.picCover = picCover;
    }

    public String getLastModify() {
        return lastModify;
    }

    public void setLastModify(String lastModify) {
        this.lastModify = lastModify;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getReadState() {
        return readState;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * True only when focus is exactly 1; 0, 2 or -1 all read false, and so does a fresh object,
     * whose focus defaults to 0.
     */
    public boolean isFocus() {
        return focus == 1;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }
}

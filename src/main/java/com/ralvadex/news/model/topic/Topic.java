package com.ralvadex.news.model.topic;

import com.ralvadex.news.model.UserInfo;

import java.io.Serializable;

/**
 * A topic of the topic square, with the latest content under it; type 666 marks the banner row the page puts first.
 */
public class Topic implements Serializable {
    private String id;
    private String title;
    /** 888 a topic card unless the server says otherwise. */
    private int type = 888;
    private String bannerImage;
    private String contentId;
    private String contentTitle;
    private String contentTypeShow;
    private UserInfo user;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentTypeShow() {
        return contentTypeShow;
    }

    public UserInfo getUser() {
        return user;
    }
}

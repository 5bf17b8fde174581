package com.ralvadex.news.model;

import java.io.Serializable;

/**
 * What sharing an article, video or programme sends: title, text, image and link, and the WeChat mini-program that may open it.
 */
public class ShareData implements Serializable {
    public String id;
    public String newsId;
    public String title;
    public String content;
    public String summary;
    public String img;
    public String link;
    public String appletid;
    public String appletlink;
    public String appletId;
    public String appletLink;
    public int contentType;
    public String showName;
    public String publishTime;
    public String vistorCount;
    public String duration;
    public String remind;

    public String getNewsId() {
        return newsId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }
}

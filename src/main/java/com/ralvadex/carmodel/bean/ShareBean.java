package com.ralvadex.carmodel.bean;

public class ShareBean {
    private String appletId;
    private String appletUrl;
    private String content;
    private String h5Url;
    private String title;
    private String whiteCoverImg;

    public String getAppletId() {
        return appletId;
    }

    public String getAppletUrl() {
        return appletUrl;
    }

    public void setAppletUrl(String appletUrl) {
        this.appletUrl = appletUrl;
    }

    public String getContent() {
        return content;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getTitle() {
        return title;
    }

    public String getWhiteCoverImg() {
        return whiteCoverImg;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }
}

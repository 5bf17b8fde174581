package com.ralvadex.carmodel.bean;

public class ImageDetailShareInfoBean {
    private String appId;
    private String appUrl;
    private String content;
    private String h5Url;
    private String title;
    private String whiteCoverImg;

    public String getAppId() {
        return appId;
    }

    public String getAppUrl() {
        return appUrl;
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
}

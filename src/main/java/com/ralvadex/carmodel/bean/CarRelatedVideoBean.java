package com.ralvadex.carmodel.bean;

public class CarRelatedVideoBean {
    private String createTime;
    private int duration;
    private String picture;
    private String title;
    private String totalVisit;
    private String videoId;

    public String getCreateTime() {
        return createTime;
    }

    public int getDuration() {
        return duration;
    }

    public String getPicture() {
        return picture;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalVisit() {
        return totalVisit;
    }

    public String getVideoId() {
        return videoId;
    }
}

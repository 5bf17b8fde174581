package com.ralvadex.carmodel.bean;

import java.util.List;

public class CarVideoCommonBean {
    private String collectionId;
    private List<CarRelatedVideoBean> videos;

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public List<CarRelatedVideoBean> getVideos() {
        return videos;
    }

    public void setVideos(List<CarRelatedVideoBean> videos) {
        this.videos = videos;
    }
}

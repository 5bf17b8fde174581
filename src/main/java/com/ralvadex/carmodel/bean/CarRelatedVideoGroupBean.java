package com.ralvadex.carmodel.bean;

import java.util.List;

public class CarRelatedVideoGroupBean {
    private String carId;
    private String collectionId;
    private String title;
    private List<CarRelatedVideoBean> videos;

    public String getCarId() {
        return carId;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public String getTitle() {
        return title;
    }

    public List<CarRelatedVideoBean> getVideos() {
        return videos;
    }
}

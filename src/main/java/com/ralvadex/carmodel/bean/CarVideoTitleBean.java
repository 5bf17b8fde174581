package com.ralvadex.carmodel.bean;

public class CarVideoTitleBean {
    private String carId;
    private CarRelatedVideoBean carRelatedVideoBean;
    private String collectionId;
    private String title;

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public CarRelatedVideoBean getCarRelatedVideoBean() {
        return carRelatedVideoBean;
    }

    public void setCarRelatedVideoBean(CarRelatedVideoBean carRelatedVideoBean) {
        this.carRelatedVideoBean = carRelatedVideoBean;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

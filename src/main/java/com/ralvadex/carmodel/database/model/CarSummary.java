package com.ralvadex.carmodel.database.model;

public class CarSummary {
    private String carId;
    private String mGroupName;
    private String mSerierId;
    private String mSeriesName;
    private String minPrice;
    private String name;
    private String referPrice;
    private String saleState;
    private String year;

    public CarSummary() {
    }

    public CarSummary(String carId, String name, String year, String referPrice) {
        this.carId = carId;
        this.name = name;
        this.year = year;
        this.referPrice = referPrice;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReferPrice(String referPrice) {
        this.referPrice = referPrice;
    }

    public void setSaleState(String saleState) {
        this.saleState = saleState;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setmGroupName(String mGroupName) {
        this.mGroupName = mGroupName;
    }

    public void setmSerierId(String mSerierId) {
        this.mSerierId = mSerierId;
    }

    public void setmSeriesName(String mSeriesName) {
        this.mSeriesName = mSeriesName;
    }
}

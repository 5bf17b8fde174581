package com.drarono.autoeasy.model;

/**
 * Promotion price data kept entirely as strings, prices and discount included, so no number
 * parsing happens here. Fields use capitalized names, so each setter takes a lowercase parameter
 * and assigns it without needing this. Every getter and setter reads or writes exactly one field,
 * with no conversion or checks, so any value passes through unchanged.
 */
public class PromotionCar {
    private String NewsID;
    private String CarID;
    private String CarName;
    private String ReferPrice;
    private String FavPrice;
    private String ActPrice;
    private String Discount;
    private String UpdateTime;

    public String getNewsID() {
        return NewsID;
    }

    public void setNewsID(String newsID) {
        NewsID = newsID;
    }

    public String getCarID() {
        return CarID;
    }

    public void setCarID(String carID) {
        CarID = carID;
    }

    public String getCarName() {
        return CarName;
    }

    public void setCarName(String carName) {
        CarName = carName;
    }

    public String getReferPrice() {
        return ReferPrice;
    }

    public void setReferPrice(String referPrice) {
        ReferPrice = referPrice;
    }

    public String getFavPrice() {
        return FavPrice;
    }

    public void setFavPrice(String favPrice) {
        FavPrice = favPrice;
    }

    public String getActPrice() {
        return ActPrice;
    }

    public void setActPrice(String actPrice) {
        ActPrice = actPrice;
    }

    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String discount) {
        Discount = discount;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }
}

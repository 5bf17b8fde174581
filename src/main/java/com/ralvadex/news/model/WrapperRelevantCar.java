package com.ralvadex.news.model;

import com.ralvadex.news.model.itemmodel.RelevantCar;

import java.util.List;

/**
 * A related car prepared for the related-car pop list: its level text built from the model tags
 * and the tags shown apart.
 */
public class WrapperRelevantCar {
    public String imageUrl;
    public String priceRange;
    public String reducePrice;
    public String serialId;
    public String serialName;
    public String saleState;
    public String carLevel;
    public RelevantCar.CarMarket mCarMarket;
    public List<RelevantCar.ModelTag> tagList;

    public WrapperRelevantCar setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public WrapperRelevantCar setPriceRange(String priceRange) {
        this.priceRange = priceRange;
        return this;
    }

    public WrapperRelevantCar setReducePrice(String reducePrice) {
        this.reducePrice = reducePrice;
        return this;
    }

    public WrapperRelevantCar setSerialId(String serialId) {
        this.serialId = serialId;
        return this;
    }

    public WrapperRelevantCar setSerialName(String serialName) {
        this.serialName = serialName;
        return this;
    }

    public WrapperRelevantCar setSaleState(String saleState) {
        this.saleState = saleState;
        return this;
    }

    public WrapperRelevantCar setCarMarket(RelevantCar.CarMarket carMarket) {
        this.mCarMarket = carMarket;
        return this;
    }

    public WrapperRelevantCar setCarLevel(String carLevel) {
        this.carLevel = carLevel;
        return this;
    }

    public WrapperRelevantCar setTagList(List<RelevantCar.ModelTag> tagList) {
        this.tagList = tagList;
        return this;
    }
}

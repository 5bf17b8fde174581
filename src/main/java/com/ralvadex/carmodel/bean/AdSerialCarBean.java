package com.ralvadex.carmodel.bean;

import com.ralvadex.cardao.bean.CarTag;

import java.util.List;

public class AdSerialCarBean {
    private AdSerialCarBean.CarMarket carMarket;
    private String imageUrl;
    private List<CarTag> modelTags;
    private String priceRange;
    private String reducePrice;
    private String saleStatus;
    private int serialId;
    private String serialName;

    public AdSerialCarBean.CarMarket getCarMarket() {
        return carMarket;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<CarTag> getModelTags() {
        return modelTags;
    }

    public String getPriceRange() {
        return priceRange;
    }

    public String getReducePrice() {
        return reducePrice;
    }

    public String getSaleStatus() {
        return saleStatus;
    }

    public int getSerialId() {
        return serialId;
    }

    public String getSerialName() {
        return serialName;
    }

    public static class CarMarket {
        private String type;
        private String value;

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }
}

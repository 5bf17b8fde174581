package com.ralvadex.carmodel.bean;

public class BottomPriceByCarInfoBean {
    private String localPriceRange;
    private String maxFavorablePrice;
    private String referPrice;
    private int saleStatus;
    private String serialName;

    public String getLocalPriceRange() {
        return localPriceRange;
    }

    public String getMaxFavorablePrice() {
        return maxFavorablePrice;
    }

    public String getReferPrice() {
        return referPrice;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public String getSerialName() {
        return serialName;
    }
}

package com.ralvadex.taoche.bean;

/** A car series in the filter list: picture, name, reference price and number of cars. */
public class TaoCheFilterSerialBean {
    private String serialId;
    private String serialName;
    private String whiteImg;
    private String referPrice;
    private int carCount;

    public String getSerialId() {
        return serialId;
    }

    public String getSerialName() {
        return serialName;
    }

    public String getWhiteImg() {
        return whiteImg;
    }

    public String getReferPrice() {
        return referPrice;
    }

    public int getCarCount() {
        return carCount;
    }
}

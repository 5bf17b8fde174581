package com.ralvadex.carmodel.bean;

public class SerialPriceRangeInfoBean {
    private String referPrice;
    private String saleStatus;

    public String getReferPrice() {
        return referPrice;
    }

    public String getSaleStatus() {
        return saleStatus;
    }
}

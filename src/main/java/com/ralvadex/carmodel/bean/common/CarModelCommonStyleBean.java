package com.ralvadex.carmodel.bean.common;

public class CarModelCommonStyleBean {
    private String serialId;
    private String serialName;
    private String whiteImg;
    private String referPrice;

    public String getWhiteImg() {
        return whiteImg;
    }

    public String getReferPrice() {
        return referPrice;
    }

    public String getSerialId() {
        return serialId;
    }

    public String getSerialName() {
        return serialName;
    }

    public static class CarMarketBean {
    }

    public static class ModelTagsBean {
    }
}

package com.ralvadex.carmodel.bean.common;

public class CarModelCommonStyleBean {
    private String serialId;
    private String serialName;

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

package com.ralvadex.carmodel.bean;

public class ImportSerialBean {
    private String brandName;
    private String modelId;
    private String modelName;

    public String getBrandName() {
        return brandName;
    }

    public String getModelId() {
        return modelId;
    }

    public String getModelName() {
        return modelName;
    }
}

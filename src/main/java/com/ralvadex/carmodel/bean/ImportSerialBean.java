package com.ralvadex.carmodel.bean;

public class ImportSerialBean {
    private int brandName;
    private String modelId;
    private int modelName;

    public int getBrandName() {
        return brandName;
    }

    public String getModelId() {
        return modelId;
    }

    public int getModelName() {
        return modelName;
    }
}

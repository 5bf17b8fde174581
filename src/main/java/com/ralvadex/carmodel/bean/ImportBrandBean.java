package com.ralvadex.carmodel.bean;

public class ImportBrandBean {
    private String brandId;
    private String brandName;
    public String group;
    private String logoUrl;
    public boolean showInitial;

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }
}

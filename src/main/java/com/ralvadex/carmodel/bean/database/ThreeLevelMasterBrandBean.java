package com.ralvadex.carmodel.bean.database;

public class ThreeLevelMasterBrandBean {
    private String initial;
    private String logoUrl;
    private String masterName;

    public String getInitial() {
        return initial;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getMasterName() {
        return masterName;
    }
}

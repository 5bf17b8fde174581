package com.ralvadex.carmodel.bean;

public class OfficialWebBean {
    private String officialWebsiteUrl;
    private String saleStatus;

    public String getOfficialWebsiteUrl() {
        return officialWebsiteUrl;
    }

    public String getSaleStatus() {
        return saleStatus;
    }
}

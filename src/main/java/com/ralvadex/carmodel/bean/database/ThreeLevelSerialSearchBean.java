package com.ralvadex.carmodel.bean.database;

public class ThreeLevelSerialSearchBean {
    private String masterId;
    private String masterName;
    private String saleStatus;
    private String serialId;
    private String serialName;
    public String showName;
    private String whiteImg;

    public String getMasterId() {
        return masterId;
    }

    public String getMasterName() {
        return masterName;
    }

    public String getSaleStatus() {
        return saleStatus;
    }

    public String getSerialId() {
        return serialId;
    }

    public String getSerialName() {
        return serialName;
    }

    public String getWhiteImg() {
        return whiteImg;
    }
}

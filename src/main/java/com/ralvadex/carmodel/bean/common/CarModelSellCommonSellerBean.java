package com.ralvadex.carmodel.bean.common;

public class CarModelSellCommonSellerBean {
    private String connCount;
    private int haveIm;
    private String imUserId;
    private int isStarPartner;
    private String label;
    private String mediaUrl;
    private String popular;
    private String salerAvatar;
    private String scId;
    private String scMobile;
    private String scName;
    private String shop;
    private String star;
    private String vendorId;

    public String getConnCount() {
        return connCount;
    }

    public int getHaveIm() {
        return haveIm;
    }

    public String getImUserId() {
        return imUserId;
    }

    public int getIsStarPartner() {
        return isStarPartner;
    }

    public String getLabel() {
        return label;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getPopular() {
        return popular;
    }

    public String getSalerAvatar() {
        return salerAvatar;
    }

    public String getScId() {
        return scId;
    }

    public String getScMobile() {
        return scMobile;
    }

    public String getScName() {
        return scName;
    }

    public String getShop() {
        return shop;
    }

    public String getStar() {
        return star;
    }

    public String getVendorId() {
        return vendorId;
    }
}

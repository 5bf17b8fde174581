/*
 * Holds one seller entry decoded from JSON by Gson, where each @SerializedName maps a JSON key
 * onto a differently named field, and exposes plain getters and setters. Gson writes fields
 * directly, so the null-to-empty rules in the setters do not run during decoding; the getters for
 * star, label and connection count repeat the check so callers never receive null from them.
 */
package com.ralvadex.search.bean;

import com.google.gson.annotations.SerializedName;

public class SellerBean {
    @SerializedName("connectionCount")
    private String connCount;
    @SerializedName("supportIm")
    private int haveIm;
    private String imUserId;
    @SerializedName("starPartner")
    private int isStarPartner;
    private String label;
    @SerializedName("salePic")
    private String salerAvatar;
    @SerializedName("saleId")
    private String scId;
    @SerializedName("saleMobile")
    private String scMobile;
    @SerializedName("saleName")
    private String scName;
    @SerializedName("vendorName")
    private String shop;
    private String star;
    private String vendorId;

    public String getScId() {
        return scId;
    }

    public void setScId(String scId) {
        this.scId = scId;
    }

    public String getScName() {
        return scName;
    }

    public void setScName(String scName) {
        this.scName = scName;
    }

    public String getScMobile() {
        return scMobile;
    }

    public void setScMobile(String scMobile) {
        this.scMobile = scMobile;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getImUserId() {
        return imUserId;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    public int getHaveIm() {
        return haveIm;
    }

    public void setHaveIm(int haveIm) {
        this.haveIm = haveIm;
    }

    public String getShop() {
        return shop;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    public String getSalerAvatar() {
        return salerAvatar;
    }

    public void setSalerAvatar(String salerAvatar) {
        this.salerAvatar = salerAvatar;
    }

    public int getIsStarPartner() {
        return isStarPartner;
    }

    public void setIsStarPartner(int isStarPartner) {
        this.isStarPartner = isStarPartner;
    }

    public String getStar() {
        return star == null ? "" : star;
    }

    public void setStar(String star) {
        this.star = star == null ? "" : star;
    }

    public String getLabel() {
        return label == null ? "" : label;
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
    }

    public String getConnCount() {
        return connCount == null ? "" : connCount;
    }

    public void setConnCount(String connCount) {
        this.connCount = connCount == null ? "" : connCount;
    }
}

package com.ralvadex.personalcenter.model;

/**
 * Price cut of a car series, shown in the ongoing notification.
 */
public class CarReduceInfo {
    public boolean hasRedPacket;
    public String carOwnerPrice;
    public String referPrice;
    public String dealerCount;
    public String serialName;
    public String serialId;
    public String whiteImg;
    public String priceText;
    public String price;
    public String scheme;

    public void setHasRedPacket(boolean hasRedPacket) {
        this.hasRedPacket = hasRedPacket;
    }

    public void setCarOwnerPrice(String carOwnerPrice) {
        this.carOwnerPrice = carOwnerPrice;
    }

    public void setReferPrice(String referPrice) {
        this.referPrice = referPrice;
    }

    public String getDealerCount() {
        return dealerCount;
    }

    public void setDealerCount(String dealerCount) {
        this.dealerCount = dealerCount;
    }

    public String getSerialName() {
        return serialName;
    }

    public void setSerialName(String serialName) {
        this.serialName = serialName;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public String getWhiteImg() {
        return whiteImg;
    }

    public void setWhiteImg(String whiteImg) {
        this.whiteImg = whiteImg;
    }

    public String getPriceText() {
        return priceText;
    }

    public String getPrice() {
        return price;
    }

    public String getScheme() {
        return scheme;
    }

    public boolean hasRedPacket() {
        return hasRedPacket;
    }
}

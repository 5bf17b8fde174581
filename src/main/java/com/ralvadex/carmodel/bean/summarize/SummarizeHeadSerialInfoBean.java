package com.ralvadex.carmodel.bean.summarize;

import com.ralvadex.cardao.bean.CarTag;

import java.util.List;

public class SummarizeHeadSerialInfoBean {
    private CarTag carMarket;
    private String carOwnerPrice;
    private int configSum;
    private String dealerCount;
    private String invoiceTrimId;
    private String localPriceRange;
    private String logoUrl;
    private String masterId;
    private List<CarTag> modelTags;
    private int newEnergy;
    private String popularListUrl;
    private String premrate;
    private String referPrice;
    private String safeListUrl;
    private String saleListUrl;
    private String saleStatus;
    private long serialId;
    private String serialLevelCode;
    private String serialName;
    private String serialSecondLevel;
    private String shareH5Content;
    private String shareH5Link;
    private String shareH5Title;
    private String subsidizedReferPrice;
    private String whiteImg;

    public CarTag getCarMarket() {
        return carMarket;
    }

    public String getCarOwnerPrice() {
        return carOwnerPrice;
    }

    public void setCarOwnerPrice(String carOwnerPrice) {
        this.carOwnerPrice = carOwnerPrice;
    }

    public int getConfigSum() {
        return configSum;
    }

    public String getDealerCount() {
        return dealerCount;
    }

    public void setDealerCount(String dealerCount) {
        this.dealerCount = dealerCount;
    }

    public String getInvoiceTrimId() {
        return invoiceTrimId;
    }

    public String getLocalPriceRange() {
        return localPriceRange;
    }

    public void setLocalPriceRange(String localPriceRange) {
        this.localPriceRange = localPriceRange;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getMasterId() {
        return masterId;
    }

    public List<CarTag> getModelTags() {
        return modelTags;
    }

    public void setModelTags(List<CarTag> modelTags) {
        this.modelTags = modelTags;
    }

    public int getNewEnergy() {
        return newEnergy;
    }

    public String getPopularListUrl() {
        return popularListUrl;
    }

    public String getPremrate() {
        return premrate;
    }

    public String getReferPrice() {
        return referPrice;
    }

    public String getSafeListUrl() {
        return safeListUrl;
    }

    public String getSaleListUrl() {
        return saleListUrl;
    }

    public String getSaleStatus() {
        return saleStatus;
    }

    public long getSerialId() {
        return serialId;
    }

    public String getSerialLevelCode() {
        return serialLevelCode;
    }

    public String getSerialName() {
        return serialName;
    }

    public String getSerialSecondLevel() {
        return serialSecondLevel;
    }

    public String getShareH5Content() {
        return shareH5Content;
    }

    public String getShareH5Link() {
        return shareH5Link;
    }

    public String getShareH5Title() {
        return shareH5Title;
    }

    public String getSubsidizedReferPrice() {
        return subsidizedReferPrice;
    }

    public void setSubsidizedReferPrice(String subsidizedReferPrice) {
        this.subsidizedReferPrice = subsidizedReferPrice;
    }

    public String getWhiteImg() {
        return whiteImg;
    }
}

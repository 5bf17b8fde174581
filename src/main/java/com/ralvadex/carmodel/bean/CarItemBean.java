package com.ralvadex.carmodel.bean;

import com.drarono.ssp.ad.bean.AdBean;
import com.ralvadex.cardao.bean.CarTag;

import java.util.List;

public class CarItemBean {
    public AdBean adBean;
    private boolean arStatus;
    private boolean car3dStatus;
    private String carIdList;
    private CarTag carMarket;
    private String carNum;
    private String dealerCount;
    public boolean isNews;
    private List<CarTag> modelTags;
    private String modelTagsStatic;
    public String promotionLink;
    public String promotionLogo;
    public String promotionTitle;
    private String referPrice;
    private String saleStatus;
    private Long serialId;
    private String serialName;
    private String whiteImg;

    public boolean getArStatus() {
        return arStatus;
    }

    public boolean isCar3dStatus() {
        return car3dStatus;
    }

    public String getCarIdList() {
        return carIdList;
    }

    public CarTag getCarMarket() {
        return carMarket;
    }

    public String getCarNum() {
        return carNum;
    }

    public String getDealerCount() {
        return dealerCount;
    }

    public List<CarTag> getModelTags() {
        return modelTags;
    }

    public String getModelTagsStatic() {
        return modelTagsStatic;
    }

    public String getReferPrice() {
        return referPrice;
    }

    public String getSaleStatus() {
        return saleStatus;
    }

    public Long getSerialId() {
        return serialId;
    }

    public String getSerialName() {
        return serialName;
    }

    public String getWhiteImg() {
        return whiteImg;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public void setWhiteImg(String whiteImg) {
        this.whiteImg = whiteImg;
    }
}

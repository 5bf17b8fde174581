package com.ralvadex.carmodel.bean.database;

import com.ralvadex.carmodel.bean.CarModelIntroduceHeadBean;
import com.ralvadex.carmodel.bean.CarTag;

import java.util.List;

public class SerialListBean {
    private boolean brand;
    private String brandId;
    private String brandName;
    private String carNum;
    public String carOwnerPrice;
    public String dealerCountUnit;
    public String localPriceRange;
    private String referPrice;
    private String saleStatus;
    private String serialFirstLevel;
    private String serialId;
    private String serialName;
    private String subsidizedReferPrice;
    public List<CarTag> summaryModelTagsDynamic;
    private CarModelIntroduceHeadBean.TableBean table;
    private String whiteImg;

    public boolean isBrand() {
        return brand;
    }

    public void setBrand(boolean brand) {
        this.brand = brand;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getReferPrice() {
        return referPrice;
    }

    public String getSaleStatus() {
        return saleStatus;
    }

    public String getSerialFirstLevel() {
        return serialFirstLevel;
    }

    public String getSerialId() {
        return serialId;
    }

    public String getSerialName() {
        return serialName;
    }

    public String getSubsidizedReferPrice() {
        return subsidizedReferPrice;
    }

    public CarModelIntroduceHeadBean.TableBean getTable() {
        return table;
    }

    public String getWhiteImg() {
        return whiteImg;
    }

    public void setWhiteImg(String whiteImg) {
        this.whiteImg = whiteImg;
    }
}

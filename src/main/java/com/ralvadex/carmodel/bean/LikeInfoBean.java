package com.ralvadex.carmodel.bean;

import java.util.List;

public class LikeInfoBean {
    private String carId;
    private String dealerCount;
    private List<LikeInfoBean> likeInfo;
    private String referPrice;
    private String saleStatus;
    private String serialId;
    private String serialName;
    private String whiteImg;

    public String getCarId() {
        return carId;
    }

    public String getDealerCount() {
        return dealerCount;
    }

    public List<LikeInfoBean> getLikeInfo() {
        return likeInfo;
    }

    public String getReferPrice() {
        return referPrice;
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

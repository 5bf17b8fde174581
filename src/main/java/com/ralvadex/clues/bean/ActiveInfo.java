package com.ralvadex.clues.bean;

import java.util.List;

/**
 * A purchase-gift activity as the order pages show it. type is the activity type ("1" gift
 * package, "2" cash red packet); verificationType 1 means the gift is redeemed in the store; push
 * 1 marks an activity shared by several dealers.
 */
public class ActiveInfo {

    private String type;
    private String headTitle;
    private String serialId;
    private String serialName;
    private String whiteImg;
    private String payAmount;
    private String description;
    private String startDate;
    private String endDate;
    private int proId;
    private String proName;
    private int cityId;
    private String cityName;
    private int push;
    public int verificationType;
    private List<GiftCouponBean> couponList;

    public String getType() {
        return type;
    }

    public String getHeadTitle() {
        return headTitle;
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

    public String getPayAmount() {
        return payAmount;
    }

    public String getDescription() {
        return description;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getProId() {
        return proId;
    }

    public String getProName() {
        return proName;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public int getPush() {
        return push;
    }

    public List<GiftCouponBean> getCouponList() {
        return couponList;
    }
}

package com.ralvadex.clues.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A purchase-gift activity with its coupons: type 1 is the gift package, type 2 the cash red
 * packet; push 1 marks an activity pushed to several dealers.
 */
public class GiftCouponBigBean implements Serializable {

    public String id;
    public String pId;
    public String serialId;
    public String serialName;
    public int type;
    public int push;
    public String title;
    public String payAmount;
    public String totalAmount;
    public String whiteImg;
    public String tracker;
    public int mokaCopon;
    public List<GiftCouponBean> couponList;

    public String getpId() {
        return pId;
    }

    public String getSerialName() {
        return serialName;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public List<GiftCouponBean> getCouponList() {
        return couponList;
    }
}

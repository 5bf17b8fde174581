package com.ralvadex.clues.bean;

import java.io.Serializable;

/**
 * One coupon of a purchase gift (red packet). couponType 1 is a moka card, other types are cash;
 * couponStatus is the coupon's state as a number in a string ("2" usable, "6" refundable, "7"
 * refunding, "8" refunded ...), couponStatusName its label.
 */
public class GiftCouponBean implements Serializable {

    public String couponId;
    public String couponName;
    public String couponTip;
    public String couponAmount;
    public int couponAmountType;
    public int couponType;
    public String couponStatus;
    public String couponStatusName;

    public String getCouponName() {
        return couponName;
    }

    public String getCouponTip() {
        return couponTip;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getCouponStatus() {
        return couponStatus;
    }

    public String getCouponStatusName() {
        return couponStatusName;
    }
}

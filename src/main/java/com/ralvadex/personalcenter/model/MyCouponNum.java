package com.ralvadex.personalcenter.model;

/**
 * Number of the user's new coupons.
 */
public class MyCouponNum {
    public int newCount;
}

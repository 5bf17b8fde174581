package com.ralvadex.clues.bean;

/**
 * A row of the gift order list: the order and its activity.
 */
public class GiftCouponOrderOverallBean {
    public GiftCouponOrderBean order;
    public GiftCouponBigBean active;
}

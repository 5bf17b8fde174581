package com.ralvadex.carservice.bean;

import java.util.List;

/**
 * Refuel coupons got for an exchange code.
 */
public class RefuelCouponBean {
    public List<Coupon> list;

    /**
     * One coupon: totalAmount in fen, title and the validity period's start and end.
     */
    public static class Coupon {
        public int totalAmount;
        public String title;
        public String startTime;
        public String endTime;
    }
}

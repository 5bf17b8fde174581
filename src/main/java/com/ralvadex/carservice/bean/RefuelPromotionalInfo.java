package com.ralvadex.carservice.bean;

/**
 * The coupon offered on the refuel page: couponAmount (0 for none) with its message, the text of
 * the order button and the time left to use it, in milliseconds.
 */
public class RefuelPromotionalInfo {
    public int couponAmount;
    public String couponDiscountMsg;
    public String saveOrderButtonText;
    public long couponRestTime;
}

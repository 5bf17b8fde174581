package com.ralvadex.clues.bean;

/**
 * An order of a purchase-gift activity as the order list shows it.
 */
public class GiftCouponOrderBean {
    public String orderId;
    public String orderNum;
    public String orderTime;
    public String orderStatus;
    public String orderStatusName;

    public String getOrderTime() {
        return orderTime;
    }
}

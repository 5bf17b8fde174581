/*
 * Membership purchase order with a numeric id and an order number. The order number is set by the
 * one-argument constructor and stays null with the empty one.
 */
package com.drarono.autoeasy.module.user.model;

public class CreateBuyMemberOrder {
    public long orderId;
    public String orderNumber;
    public CreateBuyMemberOrder(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public CreateBuyMemberOrder() {
    }
}

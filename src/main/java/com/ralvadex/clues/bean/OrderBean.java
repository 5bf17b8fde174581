package com.ralvadex.clues.bean;

/**
 * A purchase-gift order. orderStatus is its state as a number in a string ("1" to pay, "2" to
 * visit the store, "3" invoice to upload ... "10" done); a non-empty message is the server's
 * reason for refusing the order.
 */
public class OrderBean {

    private String orderId;
    private String orderNum;
    private String orderTip;
    private String orderTime;
    private String orderStatus;
    private String orderStatusName;
    private String orderStatusTip;
    private String qrcode;
    private String userName;
    private String userMobile;
    private String cashPage;
    private String message;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getOrderTip() {
        return orderTip;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public String getOrderStatusTip() {
        return orderStatusTip;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getCashPage() {
        return cashPage;
    }

    public String getMessage() {
        return message;
    }
}

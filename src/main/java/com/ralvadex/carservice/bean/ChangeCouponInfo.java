package com.ralvadex.carservice.bean;

/**
 * Answer to exchanging a coupon code: isSuccess 1 when the coupon was added, codeType the kind of
 * code entered and msg the text to show.
 */
public class ChangeCouponInfo {
    public int isSuccess;
    public int codeType;
    public String msg;
}

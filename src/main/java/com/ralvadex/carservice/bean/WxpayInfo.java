package com.ralvadex.carservice.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat pay parameters of a coupon-package order, as the buy api returns them, with the order
 * number.
 */
public class WxpayInfo {

    public String orderNo;
    public String appid;
    public String noncestr;
    @SerializedName("package")
    public String packageValue;
    public String partnerid;
    public String prepayid;
    public String sign;
    public String timestamp;

    public String getOrderNo() {
        return orderNo;
    }

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getPartnerId() {
        return partnerid;
    }

    public String getPrepayId() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }
}

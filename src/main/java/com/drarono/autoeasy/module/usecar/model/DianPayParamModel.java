/*
 * Holds the parameters returned for starting a payment, nested in WeChatParam, together with the
 * order number they belong to.
 */
package com.drarono.autoeasy.module.usecar.model;

import com.google.gson.annotations.SerializedName;

/**
 * 微信调起支付需要的参数
 */
public class DianPayParamModel {

    public WeChatParam parameters;
    public String orderNumber;

    public static class WeChatParam {
        /**
         * appid
         */
        public String appid;
        /**
         * 微信package
         */
        @SerializedName("package")
        public String packagevalue;
        public String partnerid;
        /**
         * 生成的prepayid
         */
        public String prepayid;
        /**
         * 签名
         */
        public String sign;
        /**
         * 随机数
         */
        public String noncestr;
        /**
         * 时间戳
         */
        public String timestamp;
    }
}

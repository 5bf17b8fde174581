package com.ralvadex.clues.bean;

import com.google.gson.annotations.SerializedName;

/**
 * What the pay SDKs need for an order: the WeChat request fields or the Alipay order string. A
 * non-empty message is the server's reason for refusing the payment.
 */
public class OrderPayBean {

    private String message;
    private WxpayInfo wxpayInfo;
    private AlipayInfo alipayInfo;

    public String getMessage() {
        return message;
    }

    public WxpayInfo getWxpayInfo() {
        return wxpayInfo;
    }

    public AlipayInfo getAlipayInfo() {
        return alipayInfo;
    }

    public static class WxpayInfo {
        private String appid;
        private String partnerId;
        private String prepayId;
        private String noncestr;
        private String timestamp;
        private String sign;
        @SerializedName("package")
        private String packageValue;

        public String getAppid() {
            return appid;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public String getPackageValue() {
            return packageValue;
        }
    }

    public static class AlipayInfo {
        private String content;

        public String getContent() {
            return content;
        }
    }
}

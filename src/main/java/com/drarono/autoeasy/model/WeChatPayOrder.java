/*
 * Holds an order number with a nested set of WeChat Pay request parameters, read from JSON with
 * fastjson, and renders both as text through toString.
 */
package com.drarono.autoeasy.model;

import com.alibaba.fastjson.annotation.JSONField;

public class WeChatPayOrder {

    public String orderNo;

    public Parameters parameters;

    public static class Parameters {
        public String appid;

        public String noncestr;

        /**
         * The JSON key is package, which is a Java keyword, so the annotation binds that key to
         * packageX.
         */
        @JSONField(name = "package")
        public String packageX;

        public String partnerid;

        public String prepayid;

        public String sign;

        public String timestamp;

        @Override
        public String toString() {
            return "Parameters{" +
                    "appid='" + appid + '\'' +
                    ", noncestr='" + noncestr + '\'' +
                    ", packageX='" + packageX + '\'' +
                    ", partnerid='" + partnerid + '\'' +
                    ", prepayid='" + prepayid + '\'' +
                    ", sign='" + sign + '\'' +
                    ", timestamp='" + timestamp + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Appends parameters through its own toString, so the nested values appear inline; a null
        // parameters prints as null.
        return "WeChatPayOrder{" +
                "orderNo='" + orderNo + '\'' +
                ", parameters=" + parameters +
                '}';
    }
}

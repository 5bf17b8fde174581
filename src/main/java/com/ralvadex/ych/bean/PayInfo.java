package com.ralvadex.ych.bean;

/**
 * The answer of pay: orderInfo is the Alipay order string, or for WeChat a JSON object with the
 * other fields.
 */
public class PayInfo {
    public String orderInfo;
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String packagevalue;
    public String sign;
}

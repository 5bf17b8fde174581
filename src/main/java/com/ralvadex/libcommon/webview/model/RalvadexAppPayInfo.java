package com.ralvadex.libcommon.webview.model;

/**
 * A payment a web page asks the app to make (payType, and payInfo as JSON), and the WeChat pay fields that payInfo holds.
 */
public class RalvadexAppPayInfo {
    public int payType;
    public String payInfo;
    public String packagevalue;
    public String appid;
    public String noncestr;
    public String partnerid;
    public String prepayid;
    public String sign;
    public String timestamp;
}

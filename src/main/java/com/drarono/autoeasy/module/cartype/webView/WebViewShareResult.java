/*
 * Carries one share outcome. DraroNoWebviewFragment serializes it with fastjson for the page's
 * callback, setting platform to "0".
 */
package com.drarono.autoeasy.module.cartype.webView;

/**
 * H5分享结果
 */
public class WebViewShareResult
{

    public WebViewShareResult(String platform, String snsName, boolean success)
    {
        this.platform = platform;
        this.snsName = snsName;
        this.success = success;
    }

    /**
     * 0Android；
     */
    public String platform;
    /**
     * 分享平台名称
     */
    public String snsName;
    /**
     * 分享结果
     */
    public boolean success;
}

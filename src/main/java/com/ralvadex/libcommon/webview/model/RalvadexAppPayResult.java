package com.ralvadex.libcommon.webview.model;

/**
 * The outcome of an app payment, handed back to the web page.
 */
public class RalvadexAppPayResult {
    public int payType;
    public String sdkResult;
}

package com.ralvadex.libcommon.webview.model;

/**
 * The outcome of a share a web page asked for: code, channel and whether it succeeded.
 */
public class WebViewShareResult {
    public String code;
    public String channel;
    public boolean success;

    public WebViewShareResult(String code, String channel, boolean success) {
        this.code = code;
        this.channel = channel;
        this.success = success;
    }
}

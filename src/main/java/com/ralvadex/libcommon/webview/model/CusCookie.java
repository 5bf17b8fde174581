package com.ralvadex.libcommon.webview.model;

/**
 * A cookie to set for the web pages.
 */
public class CusCookie {
    public String Name;
    public String Value;
    public String Path;
    public String Expires;
}

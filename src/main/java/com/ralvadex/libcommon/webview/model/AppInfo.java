package com.ralvadex.libcommon.webview.model;

/**
 * The app facts a web page reads: platform, source and version.
 */
public class AppInfo {
    public int PLATFORM;
    public int SOURCE;
    public String VERSION;
}

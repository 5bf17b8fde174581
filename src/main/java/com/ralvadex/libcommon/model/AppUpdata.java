package com.ralvadex.libcommon.model;

/**
 * The app update entry of the A/B config: the page that offers the update.
 */
public class AppUpdata {
    public String url;
}

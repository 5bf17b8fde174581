package com.ralvadex.libcommon.tools;

/**
 * The installed app as the request signing sees it: its package info (version name and code,
 * channel, device).
 */
public class AppContext {

    public static AppInfo2 getPackageInfo() {
        return AppInfo2.getInstance();
    }
}

package com.ralvadex.libcommon;

import android.app.Application;

/**
 * The application and its channel, as AppGlobals holds them.
 */
public class AppContext {

    public static Application getContext() {
        return AppGlobals.getApplication();
    }

    public static Application get() {
        return AppGlobals.getApplication();
    }

    public static Application getApplication() {
        return AppGlobals.getApplication();
    }

    public static String getChannel() {
        return AppGlobals.getChannelId();
    }
}

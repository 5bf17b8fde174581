package com.ralvadex.libcommon.tools;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context and the debug flag given at start.
 */
public class AppContextHolder {

    private static Application application;
    private static boolean debug;

    public static void init(Application application, boolean debug) {
        AppContextHolder.application = application;
        AppContextHolder.debug = debug;
    }

    public static Context getAppContext() {
        return application;
    }

    public static boolean isDebug() {
        return debug;
    }
}

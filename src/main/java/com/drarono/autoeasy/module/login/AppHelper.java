/*
 * Static helpers for the login module. A guarded one-time init hands the Application to
 * LoginInitializer, and the other methods read the shared app context, its display metrics and the
 * debug flag from AppGlobals.
 */
package com.drarono.autoeasy.module.login;

import presenter.LoginInitializer;

import android.app.Application;
import android.net.Uri;
import android.util.DisplayMetrics;

public class AppHelper {

    private static boolean initialized = false;

    /**
     * Synchronized with the flag so that only the first caller reaches LoginInitializer, even
     * under concurrent calls; every later call returns at once.
     */
    public synchronized static void init(Application application, boolean debug) {
        if (initialized) return;

        initialized = true;

        LoginInitializer.init(application);
    }

    public static Application getApplication() {
        return com.ralvadex.libcommon.AppGlobals.getAppContext();
    }

    public static DisplayMetrics getDisplayMetrics6() {
        return getApplication().getResources().getDisplayMetrics();
    }

    public static boolean isDebugBuild() {
        return com.ralvadex.libcommon.AppGlobals.isDebug();
    }

    public static class UriHandler {

        public static void handleUri(Uri uri) {}
    }
}

package com.ralvadex.libcommon.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Whether the app runs as a debuggable build, known from the start of the process.
 */
public class AppEnvironment {

    public static boolean debug;

    public static void init(Context context) {
        debug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void init(Context context, boolean debug) {
        AppEnvironment.debug = debug;
    }
}

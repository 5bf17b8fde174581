package com.ralvadex.libcommon;

import android.app.Application;

/**
 * Sets up the common library (see AppGlobals.init).
 */
public class CommonLibInitializer {

    public static void init(Application application, boolean debug, String channel) {
        AppGlobals.init(application, debug, channel);
    }
}

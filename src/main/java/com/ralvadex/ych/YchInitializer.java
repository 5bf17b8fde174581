/*
 * Registers this module's name with Router during bind and copies the debug flag into YchBundle;
 * prepare and handleEvent do nothing.
 */
package com.ralvadex.ych;

import android.app.Application;

import com.drarono.bundleforbundle.event.BundleEvent;
import com.drarono.router.Router;

public class YchInitializer {

    public static void prepare() {

    }

    public static void init(Application application, boolean isDebug) {
        YchBundle.mIsDebug = isDebug;
        Router.addModules(BuildConfig.BUNDLE_NAME);
    }

    public static void handleEvent(BundleEvent event) {

    }
}

/*
 * Holds one process-wide YchManager, built lazily by the holder class on the first getInstance
 * call, which bind fills with the application and debug flag, while getApplication answers from
 * AppGlobals.
 */
package com.ralvadex.ych;

import android.app.Application;

import com.ralvadex.libcommon.AppGlobals;

public class YchManager {

    private boolean isDebug;
    private Application application;

    private YchManager() {
    }

    private static class SingletonHolder {
        private static final YchManager INSTANCE = new YchManager();
    }

    public static YchManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void init(Application application, boolean isDebug) {
        this.application = application;
        this.isDebug = isDebug;
    }

    public Application getApplication() {
        return AppGlobals.getAppContext();
    }

}

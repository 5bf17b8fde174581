package com.ralvadex.libcommon;

import android.app.Application;

/**
 * The base of the app's Application: it makes the application known to the common library as
 * soon as it is created and keeps the stack of open activities (ActivityStackMonitor).
 */
public class BPBaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppGlobals.setApplication(this);
        registerActivityLifecycleCallbacks(ActivityStackMonitor.getInstance());
    }
}

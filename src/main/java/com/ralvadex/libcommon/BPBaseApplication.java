package com.ralvadex.libcommon;

import com.drarono.autoeasy.AutoEasyApplication;

/**
 * The base of the app's Application: it makes the application known to the common library as
 * soon as it is created and keeps the stack of open activities (ActivityStackMonitor). It builds
 * on the autoeasy module's AutoEasyApplication, whose instance and setup the module's screens use.
 */
public class BPBaseApplication extends AutoEasyApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        AppGlobals.setApplication(this);
        registerActivityLifecycleCallbacks(ActivityStackMonitor.getInstance());
    }
}

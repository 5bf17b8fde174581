/*
 * Application subclass that publishes itself through a static instance once onCreate runs; setup
 * stores a host Application and a debug flag, then loads configuration through AppConfigManager.
 */
package com.ralvadex.carservice;

import android.app.Application;
import android.content.Context;

import com.ralvadex.libcommon.config.finals.AppConfigManager;

public class CarServiceApplication extends Application {

    private Application application;
    private boolean debuggable;

    protected static CarServiceApplication instance;

    /**
     * Returns null until onCreate has run.
     */
    public static CarServiceApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void setup(Application application, boolean debuggable) {
        this.application = application;
        this.debuggable = debuggable;

        AppConfigManager.loadAppConfig();
    }

}

/*
 * Application subclass that saves itself in a static field in onCreate, so getInstance returns
 * null before then.
 */
package com.drarono.ycbaselib.component;

import android.app.Application;

public class BaseApplication extends Application{

    protected static BaseApplication instance;
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }
}

/*
 * Base Application that, in onCreate, saves itself as the static instance, creates a shared
 * Handler, initializes SkinManager and AppUtils with this context and then caches the resource
 * display metrics. The static getters return null until onCreate has run. onPrepare has an empty
 * body that subclasses can override.
 */
package com.drarono.ycbaselib.component;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.tools.AppUtils;

/**
 * Base Application
 */
public class YcBaseApplication extends Application {

    protected static YcBaseApplication instance;
    public static Handler mainHandler;
    private static DisplayMetrics displayMetrics;

    public static YcBaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Handler() binds to the looper of the calling thread, which here is the main thread
        // running onCreate.
        mainHandler = new Handler();
        SkinManager.getInstance().init(this);
        initUtils();
        initDisplayMetrics();
    }

    private void initDisplayMetrics() {
        displayMetrics = new DisplayMetrics();
        displayMetrics = getResources().getDisplayMetrics();
    }

    public static DisplayMetrics getDisplayMetrics() {
        return displayMetrics;
    }
    /**
     * 初始化Utils
     */
    private void initUtils() {
        AppUtils.init(this);
    }

    /**
     * 在对应的子application中完成初始化前的操作
     * 
     * @param what
     */
    public void onPrepare(int what, Context context) {

    }
}

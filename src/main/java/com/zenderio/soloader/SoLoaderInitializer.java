/*
 * Stores the application and config that the other loader classes read through static getters, and
 * sets up the dispatcher, downloader, hook and progress view once at startup.
 */
package com.zenderio.soloader;

import android.app.Application;
import android.util.Log;

import com.zenderio.filedown.FileDownloader;
import com.zenderio.soloader.dispatch.LoadDispatcher;
import com.zenderio.soloader.hook.HookHelper;
import com.zenderio.soloader.view.ProgressUtil;

/**
 *load so文件 初始化
 */
public class SoLoaderInitializer  {

    private static Config mConfig;

    public static Config getConfig() {
        return mConfig;
    }

    private static Application application;

    /**
     * 初始化配置
     */
    public static void initialize(Application application, Config mConfig) {
        System.currentTimeMillis();
        // Any Throwable is logged and swallowed; mInit becomes true only if every step finishes,
        // though fields assigned before the failure stay assigned.
        try {
            SoLoaderInitializer.application = application;
            SoLoaderInitializer.mConfig = mConfig;
            LoadDispatcher.init(application);
            // Download concurrency is fixed at 10 threads here rather than taken from Config.
            FileDownloader.getInstance(application).setThreadCount(10);
            HookHelper.attachContext();
            application.registerActivityLifecycleCallbacks(ProgressUtil.getInstance());
            mInit = true;
        } catch (Throwable throwable) {
            Log.e("zenderio", "加载so文件失败:" + throwable.getMessage());
        }
        System.currentTimeMillis();
    }

    public static Application getApplication() {
        return application;
    }

    private static boolean mInit;

    public static boolean isInit(){
        return mInit;
    }

}

/*
 * Holds process-wide state for the app: the Application, its display metrics and the debug flag.
 * init fills these in once, and static getters read them back, returning null or false before
 * that. init also sets host names and API paths, builds the HTTP client with an ordered
 * interceptor chain and a login-expiry hook, and sets up routing and image loading. killApp tears
 * the app down by finishing tracked activities, killing processes with two given names and finally
 * killing its own process.
 */
package com.ralvadex.libcommon;

import presenter.SignInterceptor;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.model.MultiInterceptor;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.NetClientManager;
import com.ralvadex.libcommon.tools.AppContextHolder;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.Logger;
import com.github.teststatistics.TestReporter;
import com.drarono.bundleforbundle.event.BundleEventBus;
import com.drarono.library.ylog.LogCallback;
import com.drarono.library.ylog.YLog;
import com.drarono.root.image.ImageConfig;
import com.drarono.root.image.ImageLoader;
import com.drarono.router.Router;

import okhttp3.Interceptor;

public class AppGlobals {

    private static Application application;
    private static boolean initialized;
    private static DisplayMetrics displayMetrics;

    private static boolean debug;

    /**
     * Stores the Application without running the rest of init, so the getters work but initialized
     * stays false.
     */
    public static void setApplication(Application application) {
        AppGlobals.application = application;
    }

    /**
     * Synchronized and guarded by initialized, so only the first call does the work; later calls,
     * even with a different debug or channel value, return at once.
     */
    public static synchronized void init(Application application, boolean debug, String channel) {
        if (initialized) return;
        AppContextHolder.init(application, debug);
        setApplication(application);
        // The flag is set before the remaining steps, so if one of them throws, later init calls
        // will not retry.
        initialized = true;

        AppGlobals.debug = debug;
        displayMetrics = new DisplayMetrics();
        displayMetrics = application.getResources().getDisplayMetrics();

        HostConfig.setHosts("mapi.example", "gateway.example");
        HostConfig.setPaths("activity_api/api/v1/share_code/get_url",
                "app_user/api/v1/user_level/add_score",
                "app_user/api/v1/region/get_city_by_mobile"
        );

        // The interceptors are handed to HttpClient.init in this order, starting with the
        // TestReporter interceptor and ending with the shared MultiInterceptor.
        Interceptor[] interceptors;
        if (debug) {
            interceptors = new Interceptor[]{
                    TestReporter.getInstance().getInterceptor(),
                    new HeaderInterceptor(),
                    new ChannelInterceptor(channel),
                    new SignInterceptor(),
                    new LoggingInterceptor(),
                    new com.ralvadex.libcommon.task.TaskInterceptor(),
                    MultiInterceptor.getInstance()
            };
        } else {
            interceptors = new Interceptor[]{
                    TestReporter.getInstance().getInterceptor(),
                    new HeaderInterceptor(),
                    new ChannelInterceptor(channel),
                    new SignInterceptor(),
                    new LoggingInterceptor(),
                    new com.ralvadex.libcommon.task.TaskInterceptor(),
                    MultiInterceptor.getInstance()
            };
        }
        HttpClient.init(application, debug, httpResult -> {
            // Every result HttpClient reports passes through this callback; only a login-expired
            // result posts event 1007 on BundleEventBus, with no payload.
            if (httpResult.loginExpired()) {
                BundleEventBus.getInstance().post(1007, null);
            }
        }, interceptors);

        // Runs after HttpClient.init and is given the client taken from NetClientManager.
        TestReporter.getInstance().init(application, NetClientManager.getClient());

        // 通用模块初始化
        Router.addModules("common");

        ImageConfig imageConfig =
                new ImageConfig.Builder()
                        .setDebug(debug)
                        .setPlaceholder(R.drawable.common_user_avator_holder)
                        .build();
        //图片库初始化
        ImageLoader.init(application, imageConfig);
        // The logger reads AppInitializer.statsListener on every message, so a listener set later
        // with setStatsListener still receives image log lines, tagged with log type "6".
        ImageLoader.setLogger(new com.drarono.root.Logger() {
            @Override
            public void log(String message) {
                AppInitializer.statsListener.recordLog("6", message);
            }
        });

    }

    /**
     * Order matters: activities are finished and Eventor.flush runs while the process is still
     * alive, and the app kills its own pid last because nothing after that call runs.
     */
    public static void killApp() {
        ActivityStackMonitor.finishAll();
        Eventor.flush();
        ActivityManager activityManager = (ActivityManager) AppGlobals.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        // killProcess only takes effect on processes the app is allowed to kill, such as ones
        // running under its own user ID; the process list is fetched again before the second loop.
        for (ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {
            if (process.processName.equals("io.rong.push")) {
                android.os.Process.killProcess(process.pid);
            }
        }
        for (ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {
            if (process.processName.equals("com.drarono.autoeasy:remote")) {
                android.os.Process.killProcess(process.pid);
            }
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private static void initLogger(final Application application) {
        //初始化日志工具
        YLog.init("SampleApp")
                .setDebug(debug)
                .setApplication(application)
                .setLogToFile(true)
                .setLogToConsole(true)
                .setLoggerClass(Logger.class)
                .setStackDepth(2)
                .setKeepDays(6)
                .setCallback(new LogCallback() {
                    @Override
                    public void onLog(int logLevel, Throwable throwable) {
                    }
                });
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * Null until init has run.
     */
    public static DisplayMetrics getDisplayMetrics4() {
        return displayMetrics;
    }

    public static boolean isDebug() {
        return debug;
    }

    /**
     * getAppContext and getContext return the same Application as getApplication; all three are
     * null before init or setApplication.
     */
    public static Application getAppContext(){
        return application;
    }
    public static Application getContext() {
        return application;
    }

    /**
     * Same as getDisplayMetrics4.
     */
    public static DisplayMetrics getDisplayMetrics() {
        return displayMetrics;
    }

    /**
     * The channel comes from AppInfo2, not from the channel value passed to init.
     */
    public static String getChannel() {
        return AppInfo2.getInstance().getChannel();
    }

    /**
     * Same as killApp.
     */
    public static void exitApp() {
        killApp();
    }

    public static String getChannelId(){
        return AppInfo2.getInstance().getChannelId();
    }
}

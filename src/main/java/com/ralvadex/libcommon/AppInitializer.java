/*
 * Starts the app's shared modules in a fixed order and supplies the statistics hook that other
 * code reports to. init first lets AppGlobals run its own once-only setup. On its first call only,
 * it then registers the common router module and a global route interceptor, sets up modules, user
 * services and the map, and runs the startup tasks. The exit methods stop location updates before
 * handing off to AppGlobals.killApp.
 */
package com.ralvadex.libcommon;

import presenter.LocationHelper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.baidu.mapapi.SDKInitializer;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.tools.LitePageLauncher;
import com.ralvadex.libcommon.tools.StartupTasks;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.webview.BPWebViewActivity;
import com.drarono.router.RouteInterceptor;
import com.drarono.router.RouteRequest;
import com.drarono.router.Router;

import java.util.Map;

public class AppInitializer {
    private static boolean initialized;
    private static boolean debug;
    /**
     * The default listener drops every call, so stats and logs reported before setStatsListener is
     * called are lost.
     */
    public static StatsListener statsListener = new StatsListener() {
        @Override
        public void recordEvent(Object screen, String event, int eventResId, String error, int value, Map<String, String> extra) {

        }

        @Override
        public void recordLog(String logtype, String content) {

        }

        @Override
        public void recordTiming(String group, long value, String name) {

        }

        @Override
        public void recordDuration(String event, long duration, String group) {

        }
    };

    public interface StatsListener {
        void recordEvent(Object screen, String event, int eventResId, String error, int value, Map<String, String> extra);

        void recordLog(String logtype, String content);

        void recordTiming(String group, long value, String name);

        void recordDuration(String event, long duration, String group);
    }

    public static void init(Application application, String channel, boolean debuggable) {
        // debug is overwritten on every call, even after initialization has already happened.
        debug = debuggable;
        // Called before the guard; AppGlobals has its own once-only check, so repeat calls make no
        // changes there.
        AppGlobals.init(application, debuggable, channel);
        if (initialized) return;
        initialized = true;
        Router.addModules("common");
        //初始化
        registerRouteInterceptor(application);
        ModuleInitializer.init(application);
        //初始化服务类SDK
        initServices(application);
        initMap(application);
        StartupTasks.run();
    }

    public static void setStatsListener(StatsListener l) {
        statsListener = l;
    }

    private static void registerRouteInterceptor(final Application application) {
        Router.addGlobalInterceptor(new RouteInterceptor() {
            @Override
            public boolean intercept(Context context, RouteRequest request) {
                try {
                    final Uri uri = request.getUri();
                    if (uri != null) {
                        // Example: a URI with path /com.litepage and ?liteid=a&litepath=b opens
                        // the lite page with "a" and "b"; a missing query parameter is passed as
                        // null.
                        if ("/com.litepage".equals(uri.getPath())) {
                            String liteid = uri.getQueryParameter("liteid");
                            String path = uri.getQueryParameter("litepath");
                            LitePageLauncher.open(application, liteid, path);
                            return true;
                        }

                        final String scheme = uri.getScheme();
                        if (!StringUtils.isEmpty(scheme) && ("http".equals(scheme) || "https".equals(scheme))) {
                            //http 路由交给网页打开
                            BPWebViewActivity.open((Activity) context, request.getStringUri());
                            return true;
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including a ClassCastException when context is not an
                    // Activity, is printed and the request is reported as not intercepted.
                    e.printStackTrace();
                }
                return false;
            }
        });
    }


    public static void exitApp() {
        // Location updates are stopped before the process is killed.
        initAfterLaunch();
        AppGlobals.killApp();
    }

    private static void initMap(Application application) {
        SDKInitializer.initialize(application);
        // Records a duration of 0 under this name rather than a measured time.
        statsListener.recordDuration("third:baidu_map_location", 0, "ComponentInit-locationAndGreenDaoInit");
        LocationHelper.getInstance(application).start();
    }

    private static void initAfterLaunch() {
        // Skips stopping when no Application has been stored yet, because LocationHelper is
        // obtained with it.
        if (AppGlobals.getApplication() != null) {
            LocationHelper.getInstance(AppGlobals.getApplication()).stop();
        }
    }

    /**
     * Same as exitApp.
     */
    public static void exit() {
        exitApp();
    }

    public static boolean isDebug() {
        return debug;
    }

    private static void initServices(Application application) {
        UserService.init(application);
    }

}

/*
 * Sets up the application process: onCreate runs a fixed sequence of library and module
 * initializers, a few of them on background threads, and the class then acts as a process-wide
 * holder for shared objects such as the UI handler, event bus, video cache, patch helper and
 * channel id. A lifecycle callback keeps activityStack in creation order and uses its last entry
 * to mark analytics session starts and ends. exitApp flushes tracking, stops services and finishes
 * each tracked activity. Location is fetched on demand through a lazily built LocationClient that
 * stops after each fix and hands the result to a single registered LocationCallback.
 */
package com.drarono.autoeasy;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDex;
import android.util.DisplayMetrics;
import android.util.Log;

import cn.shuzilm.core.Main;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.channel.reader.helper.ChannelUtils;
import com.danikula.videocache.HttpProxyCacheServer;
import com.fxmaxlove.xzr.rxbus.BaseBus;
import com.squareup.leakcanary.LeakCanary;
import com.drarono.router.Configuration;
import com.drarono.router.Router;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.common.ApiResultHandler;
import com.drarono.autoeasy.executor.BackgroundExecutor;
import com.drarono.autoeasy.hotfix.PatchUtil;
import com.drarono.autoeasy.inteface.EventNotifier;
import com.drarono.autoeasy.module.cartype.chat.ImUtil;
import com.drarono.autoeasy.module.cheyou.domain.CheyouInitializer;
import com.drarono.autoeasy.module.shortvideo.play.VideoCacheFileNameGenerator;
import com.drarono.autoeasy.monitor.crash.CrashReporter;
import com.drarono.autoeasy.push.mipush.MiPushUtil;
import com.drarono.autoeasy.service.FakeService;
import com.drarono.autoeasy.tool.BackgroundTaskRunner;
import com.drarono.autoeasy.tool.DataVersionUtils;
import com.drarono.autoeasy.tool.DeviceHelper;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.LoginUtils;
import com.drarono.autoeasy.tool.NdkConstansUtils;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.StatisticsUtil;
import com.drarono.autoeasy.tool.StatisticsUtils;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.autoeasy.widget.svg.SkinSVGTintAttrType;
import com.drarono.autotracking.metrics.AutoTracking;
import com.drarono.changeskin.SkinManager;
import com.drarono.library.ydashboard.Dashboard;
import com.drarono.library.ylog.LogCallback;
import com.drarono.library.ylog.YLog;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ycanalytics.YCPlatformSettings;
import com.drarono.ycbaselib.component.YcBaseApplication;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.network.NRI;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.exception.CApiException;
import com.drarono.ycbaselib.net.retrofit2.ResultReporter;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.youku.cloud.player.YoukuPlayerConfig;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.qualavik.library.brakelight.BrakeLight;
import me.qualavik.library.brakelight.internal.BrakeLightWatch;

public class AutoEasyApplication extends YcBaseApplication {

    /**
     * Assigned at the start of onCreate; before that getInstance returns null and
     * getDisplayMetrics2 throws a NullPointerException.
     */
    private static AutoEasyApplication instance2;
    /**
     * Only non-null in the main process, after initPatch has run.
     */
    public PatchUtil patchUtil;

    /**
     * Passed to every analytics session start and end; it stays 0 until setAnalyticsState is
     * called.
     */
    private int analyticsState;
    /**
     * Computed once in onCreate before any initializer runs, so initPatch and the background
     * initMiPush2 can both read it.
     */
    private boolean isMainProcess;

    public static AutoEasyApplication getInstance() {
        return instance2;
    }

    public static DisplayMetrics getDisplayMetrics2() {
        return instance2.getResources().getDisplayMetrics();
    }

    /**
     * Activities in creation order: added in onActivityCreated and removed in onActivityDestroyed,
     * so the last element is the most recently created live activity.
     */
    public ArrayList<Activity> activityStack = new ArrayList<>();

    /**
     * Static and created once in onCreate on the main thread, so it is bound to the main looper.
     */
    public static Handler uiHandler;

    public static final String emptyKeyA = "";
    public static final String emptyKeyB = "";
    public static final String emptyKeyC = "";
    public static final String licenceKey = "TXUgcSDK.licence";

    /**
     * Holds a single listener; setLocationCallback replaces any previous one.
     */
    private LocationCallback locationCallback;

    /**
     * Null until initAnalytics runs; initNetwork, initUmengPush and initShuzilm read it
     * afterwards.
     */
    private String channelId;

    private EventBus eventBus;
    private BrakeLightWatch brakeLightWatch;
    /**
     * Created lazily by getVideoCache on first use.
     */
    private HttpProxyCacheServer videoCache;
    private PushAgent pushAgent;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            // Runs before onCreate so that classes in secondary dex files can load; any error is
            // swallowed.
            MultiDex.install(this);
        } catch (Throwable t) {
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any initializer so that callbacks made during setup can reach getInstance.
        instance2 = this;

        isMainProcess = isMainProcess();
        Log.d("AutoEasyApplication", "AutoEasyApplication is " + isMainProcess);

        initSkin();
        // Runs before initLogger and initCrashReporter, whose callbacks forward throwables to
        // brakeLightWatch.
        initBrakeLight();
        initLogger();
        initDashboard();
        initLeakCanary();
        initAutoTracking();
        initHandler();
        initBbHelper();
        initToolsCore();
        // Work queued here runs alongside the remaining steps of onCreate, not before them.
        startAsyncInit();
        // Must stay ahead of initNetwork and initUmengPush because both pass channelId on.
        initAnalytics();
        initNetwork();
        initPlaceholder();
        initHttpCache();
        initEventBus();
        FakeService.start();
        initUmengPush();
        initPatch();
        registerActivityCallbacks();
        initDeviceInfo();
        initCrashReporter();
        initImChat();
        initShuzilm();
        initProcessServices();
        initLinkedMe();
        AppStartup.init(this);
        initRouter();
        initBaseBus();
        initSspAd();
        initRxErrorHandler();
    }

    private void initRxErrorHandler() {
        // With a global handler installed, RxJava errors that have no subscriber to receive them
        // are printed rather than rethrown on the thread.
        RxJavaPlugins.setErrorHandler(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handleError((Throwable) o);
            }

            public void handleError(Throwable o) throws Exception {
                o.printStackTrace();
            }
        });
    }

    private void initSspAd() {
        AdManager.getInstance().init(getApplicationContext(), "0");
    }

    public static HttpProxyCacheServer getVideoCache(Context context) {
        // Requires a Context from this application, since the cast fails for any other Application
        // class.
        AutoEasyApplication application = (AutoEasyApplication) context.getApplicationContext();
        if (application.videoCache == null) {
            application.videoCache = application.createVideoCache();
        }
        return application.videoCache;
    }

    private HttpProxyCacheServer createVideoCache() {
        // Limits the cache to 104857600 bytes (100 × 1024 × 1024 = 100 MiB) and 20 files, and
        // takes file names from VideoCacheFileNameGenerator.
        return new HttpProxyCacheServer.Builder(this)
                .fileNameGenerator(new VideoCacheFileNameGenerator())
                .maxCacheSize(104857600L).maxCacheFilesCount(20).build();
    }

    private void initBaseBus() {
        // Makes BaseBus deliver events on the Android main thread.
        BaseBus.config(AndroidSchedulers.mainThread());
    }

    private void initRouter() {
        // Lists the module names the router loads, with debug mode off.
        Router.initialize(new Configuration.Builder()
                .setDebuggable(false)
                .registerModules("autoEasy",
                        "yccircleslib",
                        "baselib",
                        "rong")
                .build());
    }

    private void initLinkedMe() {
        try {
            com.microquation.linkedme.android.a_2.b(this).a(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initProcessServices() {
        String packageName = this.getPackageName();
        // Decides the process from its name instead of the isMainProcess field, and a null name
        // also counts as the main process.
        String processName = ResourceUtils.getProcessName(android.os.Process.myPid());
        // Only started in the main process
        if (processName == null || processName.equals(packageName)) {
            com.b.a.a.a_2.a(this, new ServiceConfiguration()).b();
            CheyouInitializer.init();
        }
    }

    private void startAsyncInit() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Gives the worker thread a Looper, so any Handler that these SDK initializers
                // create without an explicit Looper has one to bind to.
                Looper.prepare();
                initBaiduMap();
                initYoukuPlayer();
                initMiPush2();
                initNdk();
            }
        });
    }

    /**
     * 初始化百度地图SDK
     */
    private void initBaiduMap() {
        SDKInitializer.initialize(this);
    }

    private void initImChat() {
        ImUtil.initRongIM(this);
    }

    private void initUmengPush() {
        // Debug mode is turned off before registration, and registration is then moved to a
        // background thread.
        pushAgent = PushAgent.getInstance(this);
        pushAgent.setDebugMode(false);
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                registerUmengPush();
            }
        });
        // Reads channelId, so it depends on initAnalytics having run earlier in onCreate.
        UMConfigure.init(this, "", channelId, 1, "");
    }

    private void initAnalytics() {
        // Resolved once here and shared with the analytics SDK and YCPlatformSettings.
        channelId = ChannelUtils.getChannel(this, null, "");
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(getApplicationContext(), "", channelId));
        YCPlatformSettings.instance().setChannelId(channelId);

    }

    private void initEventBus() {
        // Subscribers receive only the exact posted event class, no NoSubscriberEvent is posted
        // when nobody listens, and both missing subscribers and subscriber exceptions are logged.
        eventBus = EventBus.builder().sendNoSubscriberEvent(false).eventInheritance(false).logNoSubscriberMessages(true)
                .logSubscriberExceptions(true).build();
    }

    private void initPlaceholder() {


    }

    private void initNetwork() {

        // Routes the client's login-required signal to LoginUtils and its request, API-exception
        // and error events to EventNotifier.
        HttpClient.init(this, false, channelId, new HttpClient.Callback() {
            @Override
            public void onLoginRequired() {
                LoginUtils.handleLogin(AutoEasyApplication.getInstance());
            }

            @Override
            public void onRequest(NRI nri, String url, boolean switchSecure, boolean switchOpen) {
                EventNotifier.onRequest(nri, url, switchSecure, switchOpen);
            }

            @Override
            public void onApiException(CApiException exception, int[] statistics) {
                EventNotifier.onApiException(exception, statistics);
            }

            @Override
            public void onRequestError(Throwable exception, String baseUrl) {
                EventNotifier.onError(exception, baseUrl);
            }
        });

        // Gives ResultReporter an ApiResultHandler for API results.
        ResultReporter.INSTANCE.setHandler(new ApiResultHandler());
    }

    private void initNdk() {
        NdkConstansUtils.getInstance();
    }

    private void initToolsCore() {
        BackgroundTaskRunner.init();
    }

    private void initBbHelper() {
        PreferenceUtil.init(this);
    }

    private void initHandler() {
        // The null check keeps the first handler if onCreate runs again in the same process.
        if (uiHandler == null) {
            uiHandler = new Handler();
        }
    }

    private void initAutoTracking() {
        AutoTracking.getInstance(this).start();
    }

    public void exitApp(int exitType, Activity activity) {
        // Session end and tracking data are flushed before services stop and activities finish.
        AnalyticsTracker.onSessionEnd(exitType);
        HashMap<String, Object> map = new HashMap<>();
        map.put("clicktime", TimeFormatter.currentTime());
        map.put("flag", 2);
        AnalyticsTracker.track(1, 11, map);
        AnalyticsTracker.recordClassPath("class_path_end", MainActivity.class);
        AnalyticsTracker.flush();
        DataVersionUtils.update();
        AutoEasyApplication.getInstance().stopLocation();
        MobclickAgent.onKillProcess(this);
        StatisticsUtils.onExit(activity);
        AutoTracking.getInstance(this).stop();
        FakeService.stop();
        // Walks from the last element to the first, so the most recently created activity is
        // finished first; for [A, B, C] the order is C, B, A.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            activityStack.get(i).finish();
        }
        // Disconnects the RongIM client, and the Youku player config is exited after it.
        RongIM.getInstance().disconnect();
        YoukuPlayerConfig.exit();
    }

    public String getChannelId() {
        return channelId;
    }

    @Override
    public void onTrimMemory(int level) {
        try {
            // Any Throwable from the superclass is printed instead of being allowed to crash the
            // process.
            super.onTrimMemory(level);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        LogUtil.w("AutoEasyApplication", "");
        // Clears the image loader's memory cache when the system reports low memory.
        ImageLoader2.getInstance().clearMemory();
    }

    private void initCrashReporter() {
        CrashReporter.init(this, false, getString(R.string.bb_product_name))
                .setCrashListener(new CrashReporter.CrashListener() {
                    @Override
                    public void onCrash(Thread thread, Throwable throwable) {
                        // The null check covers crashes reported before initBrakeLight has set the
                        // watch.
                        if (brakeLightWatch != null)
                            brakeLightWatch.watch(throwable);
                    }
                });
    }

    private void initDeviceInfo() {
        DeviceHelper.init(this);
    }

    private void initSkin() {
        SkinManager.getInstance().init(this);
        // Adds the SVG tint attribute type, so skin changes also apply to views that use that
        // attribute.
        SkinManager.getInstance().getSkinAttrTypeFactory().installSkinAttrType(new SkinSVGTintAttrType());
    }

    private void initDashboard() {
        Dashboard.init(this);
    }

    private void initBrakeLight() {
        brakeLightWatch = BrakeLight.install(this);
    }

    private void registerUmengPush() {
        // Both outcomes are only logged; neither is stored or retried.
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                LogUtil.debug("", "" + deviceToken);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                LogUtil.debug("", "");
            }
        });
    }

    private void initLogger() {
        // Every logged throwable reaches onLog, which forwards it to brakeLightWatch when that
        // watch exists.
        YLog.init("")
                .setDebug(false)
                .setApplication(this)
                .setLogToConsole(true)
                .setLogToFile(true)
                .setLoggerClass(LogUtil.class)
                .setMinLevel(2)
                .setReportLevel(6)
                .setCallback(new LogCallback() {
                    @Override
                    public void onLog(int type, Throwable throwable) {
                        if (brakeLightWatch != null)
                            brakeLightWatch.watch(throwable);
                    }
                });
    }

    private void registerActivityCallbacks() {
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStopped(Activity activity) {
                // Ends the session only when the top activity stops without finishing; with stack
                // [A, B], stopping B because the app goes to the background ends the session, but
                // pressing back on B does not.
                if (activityStack.size() > 0 && activityStack.indexOf(activity) == activityStack.size() - 1 && !activity.isFinishing()) {
                    AnalyticsTracker.onSessionEnd(getAnalyticsState());
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Only the top activity starting counts, so returning to [A, B] by starting B
                // starts a session while starting A does not.
                if (activityStack.size() > 0 && activityStack.indexOf(activity) == activityStack.size() - 1) {
                    // Skips the first start of a BaseFragmentActivity, so the session is not
                    // started twice when the activity is launched for the first time.
                    if (!(activity instanceof BaseFragmentActivity && ((BaseFragmentActivity) activity).isFirstStart)) {
                        AnalyticsTracker.onSessionStart(getAnalyticsState());
                        StatisticsUtil.onForeground();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removing the activity here keeps the top-of-stack checks in the start and stop
                // callbacks accurate.
                activityStack.remove(activity);
                AnalyticsTracker.recordClassPath("class_path_end", activity.getClass());
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Added at creation, which makes its index its creation order.
                activityStack.add(activity);
                AnalyticsTracker.recordClassPath("class_path_begin", activity.getClass());
            }
        });
    }

    private void initYoukuPlayer() {
        // Any Throwable from the player SDK setup is caught, so a failure there does not stop the
        // rest of the background work.
        try {
            YoukuPlayerConfig.setLog(false);
            YoukuPlayerConfig.setClientIdAndSecret(emptyKeyB, emptyKeyC);
            YoukuPlayerConfig.onInitial(this);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    private void initPatch() {
        // Patch checks run only in the main process; in other processes patchUtil stays null.
        if (isMainProcess) {
            patchUtil = new PatchUtil(this);
            patchUtil.checkPatch();
        }
    }

    public PatchUtil getPatchUtil() {
        return patchUtil;
    }

    private void initLeakCanary() {
        // Skips install in the process LeakCanary uses for heap analysis.
        if (!LeakCanary.isInAnalyzerProcess(this)) {
            LeakCanary.install(this);
        }
    }

    private void initHttpCache() {
        HttpClient.initCache();
    }

    public class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location with a callback set is reported through onLocationFailed; with no
            // callback set, the result is dropped either way.
            if (location != null && locationCallback != null) {
                String city = location.getCity();
                String province = location.getProvince();
                float lon = (float) location.getLongitude();
                float lat = (float) location.getLatitude();
                // The callback runs before lastLocation is updated, so during this call
                // lastLocation still holds the previous fix.
                locationCallback.onLocationReceived(lat, lon, city, province, location);
                // Stops after one fix; each later reading needs another startLocation.
                if (locationClient != null) {
                    locationClient.stop();
                }
                // Created on first success and then reused, holding [latitude, longitude].
                if (lastLocation == null) {
                    lastLocation = new float[2];
                }
                lastLocation[0] = lat;
                lastLocation[1] = lon;
            } else if (locationCallback != null) {
                locationCallback.onLocationFailed();
            }
        }
    }

    /**
     * Null until the first successful fix.
     */
    public float[] lastLocation;
    public LocationReceiver locationReceiver = new LocationReceiver();

    private LocationClient locationClient = null;

    private void initLocation() {
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationReceiver);
        LocationClientOption option = new LocationClientOption();
        // Requests battery-saving mode together with address and device direction in each result.
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        option.setCoorType("");
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);
        locationClient.setLocOption(option);
    }

    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    public void startLocation() {
        // Builds and configures the client on first use; later calls only restart it.
        if (locationClient == null) {
            initLocation();
        }
        locationClient.start();
    }

    public void setLocationCallback(LocationCallback locationCallback) {
        this.locationCallback = locationCallback;
    }

    public void clearLocationCallback(LocationCallback locationCallback) {
        // Clears the callback only if the caller still owns it, so a callback registered later is
        // not removed by an earlier owner.
        if (this.locationCallback == locationCallback) {
            this.locationCallback = null;
        }
    }

    public interface LocationCallback {
        void onLocationReceived(float latitude, float longitude, String city, String province, BDLocation bdLocation);

        void onLocationFailed();
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    private void initMiPush2() {
        // Runs on the startAsyncInit worker thread but reads isMainProcess, which onCreate sets
        // before queuing that work.
        if (isMainProcess) {
            MiPushUtil.getInstance(this).initMiPush();
        }
    }

    public int getAnalyticsState() {
        return analyticsState;
    }

    public void setAnalyticsState(int analyticsState) {
        this.analyticsState = analyticsState;
    }

    private void initShuzilm() {
        try {
            final Context context = getApplicationContext();
            Main.init(context, emptyKeyA);
            // The device-id query runs on its own thread, and any failure in it is swallowed.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        String deviceId = DeviceInfo.getInstance().getDeviceId();
                        // Uses channelId, which initAnalytics set earlier in onCreate.
                        Main.getQueryID(context, channelId, deviceId);
                    } catch (Throwable e) {
                    }
                }
            }.start();
        } catch (Throwable t) {
        }
    }

    private boolean isMainProcess() {
        List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = new ArrayList<>();
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        // A null ActivityManager or process list leaves the list empty, and the method then
        // returns false.
        if (activityManager != null && activityManager.getRunningAppProcesses() != null)
            appProcessInfoList.addAll(activityManager.getRunningAppProcesses());

        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();

        for (ActivityManager.RunningAppProcessInfo info : appProcessInfoList) {
            // A process counts as main only when its pid is this process's and its name equals the
            // package name, so a process named "package:push" gives false.
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }

        return false;
    }

}

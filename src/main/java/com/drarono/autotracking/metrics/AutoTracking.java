/*
 * Holds the process-wide tracking entry point, created once from the application context. start
 * and stop turn the lifecycle observer, the session tracker, a delayed upload and the view crawler
 * on or off. A started flag keeps repeated calls from acting twice. The track methods wrap an
 * event name and its properties into a JSON envelope and pass it to the dispatcher's queue. Device
 * and app attributes are built once as super properties, and the time, cid, connection and carrier
 * values are refreshed each time they are read.
 */
package com.drarono.autotracking.metrics;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Keep;
import android.support.v4.util.ArrayMap;
import android.view.View;

import com.drarono.autotracking.binding.ViewCrawler;
import com.drarono.autotracking.binding.ViewCrawlerImpl;
import com.drarono.autotracking.metrics.AppMetadata.AppInfo;
import com.drarono.autotracking.utils.DeviceInfoUtils;
import com.drarono.autotracking.utils.HandlerUtils;
import com.drarono.autotracking.utils.Logger;
import com.drarono.autotracking.utils.SessionTracker;
import com.drarono.autotracking.utils.UserIdUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 负责初始化，全局设置，统计接口
 *
 */
public class AutoTracking {
    private static final String TAG = "AutoTrackingAPI";
    /**
     * Holds only the application context, set in getInstance, so the static reference does not
     * keep an Activity alive.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile AutoTracking instance = null;
    private final Context context;
    private final Dispatcher dispatcher;
    private final Config config;
    private final String appKey;
    private LifecycleTracker lifecycleCallbacks;
    private AppInfo appInfo;
    private final ViewCrawler viewCrawler;

    // 一些默认的属性
    private Map<String, String> superProperties;

    // 是否已经启动
    private boolean started = false;

    /**
     * Does nothing if already started. The first upload is posted 2000 ms later rather than run
     * straight away.
     */
    @Keep
    public void start() {
        if (!started) {
            registerLifecycleCallbacks();
            SessionTracker.getInstance().start(context);
            scheduleDelayedUpload();
            if (viewCrawler != null) {
                viewCrawler.start2();
            }
            started = true;
        }
    }

    /**
     * Pending events are flushed before the session stops and the lifecycle callbacks are removed.
     * Clearing lifecycleCallbacks makes isLifecycleTracking return false afterwards.
     */
    @Keep
    public void stop() {
        if (started) {
            flush();
            SessionTracker.getInstance().stop(context);
            if (lifecycleCallbacks != null && context.getApplicationContext() instanceof Application) {
                ((Application) context.getApplicationContext())
                        .unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
                lifecycleCallbacks = null;
            }
            started = false;
        }
    }

    private void scheduleDelayedUpload() {
        HandlerUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                dispatcher.upload();
            }
        }, 2000L);
    }

    /**
     * Built once per instance. connectType is stored here and overwritten with a current value
     * each time getSuperProperties runs.
     */
    private Map<String, String> buildDefaultProperties() {
        Map<String, String> properties = new ArrayMap<>();
        properties.put("os", "Android");
        properties.put("manufacturer", Build.MANUFACTURER);
        properties.put("brand", Build.BRAND);
        // 扩展信息
        properties.put("autoTracking", String.valueOf(0));
        properties.put("debug", String.valueOf(1));
        properties.put("appName", DeviceInfoUtils.getAppName(context));
        properties.put("appVersionCode", String.valueOf(DeviceInfoUtils.getVersionCode(context)));
        properties.put("appVersion", DeviceInfoUtils.getVersionName(context));
        properties.put("mac", DeviceInfoUtils.getMacAddress());
        properties.put("appKey", appKey);
        properties.put("sdk_Version", "1.1.4");
        properties.put("platform", String.valueOf(2));
        properties.put("userId", UserIdUtils.getUserId(context));
        properties.put("build", DeviceInfoUtils.getVersionName(context));
        properties.put("connectType", DeviceInfoUtils.getConnectType(context));
        properties.put("scale", DeviceInfoUtils.getScale(context));
        properties.put("packageName", DeviceInfoUtils.getPackageName(context));
        properties.put("systemVersion", Build.VERSION.RELEASE);
        properties.put("isJailBreak", "0");
        properties.put("appCrack", "0");
        properties.put("model", Build.MODEL);
        return properties;
    }

    // 动态信息
    private Map<String, String> addDynamicProperties(Map<String, String> properties) {
        properties.put("updateTime", DeviceInfoUtils.formatTime(System.currentTimeMillis()));
        properties.put("cid", getCid());
        properties.put("connectType", DeviceInfoUtils.getConnectType(context));
        properties.put("teleCarrier", DeviceInfoUtils.getTeleCarrier(context));
        return properties;
    }

    /**
     * 根据传过来的Channel渠道做相应的处理
     *
     * @param channel 渠道
     */
    @Keep
    public void setChannel(String channel) {
        Config.getInstance(context).setChannel(channel);
    }

    private String getCid() {
        return Config.getInstance(context).getCid();
    }

    /**
     * 构建 AppInfo，配置中没有包名时使用 context 的包名
     *
     * @param context 上下文对象
     */
    private AppInfo createAppInfo(Context context) {
        // Falls back to the context's own package when the config has none.
        String packageName = config.getPackageName();
        if (packageName == null) {
            packageName = context.getPackageName();
        }
        return new AppInfo(packageName, context);
    }

    /**
     * 返回 AppInfo
     */
    public AppInfo getAppInfo() {
        // The constructor already fills appInfo, so this branch only rebuilds it when it is null.
        if (appInfo == null) {
            appInfo = createAppInfo(context);
        }
        return appInfo;
    }

    /**
     * 单例模式获取对应的实例
     *
     * @param context 上下文对象
     * @return AutoTracking
     */
    @Keep
    public static AutoTracking getInstance(Context context) {
        // Fails fast on null, even once the instance exists. Double-checked locking on a volatile
        // field lets concurrent first callers create only one instance.
        if (null == context) {
            throw new NullPointerException("context cannot be null");
        }
        if (null == instance) {
            synchronized (AutoTracking.class) {
                if (null == instance) {
                    instance = new AutoTracking(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * config must be assigned before createAppInfo and createViewCrawler run, since both read it.
     */
    private AutoTracking(Context context, String appKey, Config config) {
        this.context = context;
        this.appKey = appKey;
        this.config = config;
        this.appInfo = createAppInfo(context);
        this.viewCrawler = createViewCrawler(context, appKey);

        dispatcher = Dispatcher.getInstance(context);
        superProperties = buildDefaultProperties();
    }

    private AutoTracking(Context context, String appKey) {
        this(context, appKey, Config.getInstance(context));
    }

    private AutoTracking(Context context) {
        this(context, DeviceInfoUtils.getAppKey(context), Config.getInstance(context));
    }

    // 统一的平台调用接口，通过传入Map方式
    public void trackWithProperties(String event, Map<String, String> properties) {
        // A null map is tracked as a bare event. If building the JSON throws, the trace is printed
        // and the event is dropped.
        if (null == properties) {
            trackWithJson(event, null);
        } else {
            try {
                trackWithJson(event, new JSONObject(properties));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    // 统一的平台调用接口，通过传入Json方式
    public void trackWithJson(String event, JSONObject properties) {
        // Example: event "buy" with {"sku":"42"} gives
        // {"content":{"eventName":"buy","sku":"42"},"eventType":"autoTracking","updateTime":...}.
        // Properties are copied after eventName, so a property called eventName replaces it. On a
        // JSONException the event is logged and not queued.
        try {
            final JSONObject eventJson = new JSONObject();
            final JSONObject content = new JSONObject();
            eventJson.put("content", content);
            eventJson.put("eventType", "autoTracking");
            eventJson.put("updateTime", DeviceInfoUtils.formatTime(System.currentTimeMillis()));
            content.put("eventName", event);
            if (null != properties) {
                Iterator<String> keys = properties.keys();
                while (keys.hasNext()) {
                    final String k = keys.next();
                    final Object v = properties.get(k);
                    content.put(k, v);
                }
            }
            dispatcher.enqueue(eventJson);
        } catch (JSONException e) {
            Logger.e(TAG, "Exception tracking event " + event, e);
        }
    }

    // 统一的平台调用接口，纯事件
    public void track(final String event) {
        trackWithJson(event, null);
    }

    /**
     * Asks the dispatcher to send pending events.
     */
    @Keep
    public void flush() {
        dispatcher.flush();
    }

    /**
     * Returns an unmodifiable view of the super properties, with the
     * 实时属性 refreshed first.
     */
    public Map<String, String> getSuperProperties() {
        // The returned view wraps the live map, so later calls that refresh the dynamic values
        // also change what an earlier caller sees.
        if (superProperties == null) {
            superProperties = buildDefaultProperties();
        }
        return Collections.unmodifiableMap(addDynamicProperties(superProperties));
    }

    /**
     * 负责创建生命周期的观察器
     */
    private void registerLifecycleCallbacks() {
        // Callbacks can only be registered on an Application; otherwise lifecycleCallbacks stays
        // null and lifecycle tracking reports false.
        if (context.getApplicationContext() instanceof Application) {
            final Application app = (Application) context.getApplicationContext();
            lifecycleCallbacks = new LifecycleTracker(this, config);
            app.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        } else {
            Logger.info(TAG, "Context is not an Application.");
        }
    }

    /**
     * Returns true if lifecycle calls will be actively tracked or false otherwise.
     */
    public boolean isLifecycleTracking() {
        return lifecycleCallbacks != null && lifecycleCallbacks.isTracking();
    }

    /**
     * 创建 ViewCrawler，被禁用时返回空实现
     *
     * @param context context
     * @param token   token
     * @return ViewCrawler
     */
    private ViewCrawler createViewCrawler(Context context, String token) {
        final ViewCrawler ret;
        // A no-op crawler is used when crawling is disabled in config or when this app key is in
        // the disabled list, so start and applyChanges can be called without null checks.
        if (config.isViewCrawlerDisabled()
                || (config.getDisabledAppKeys() != null && config.getDisabledAppKeys().contains(token))) {
            Logger.info(TAG, "DisableViewCrawler for  this project");
            ret = new NoOpViewCrawler();
        } else {
            Logger.info(TAG, "ViewCrawler is created");
            ret = new ViewCrawlerImpl(context, token, this);
        }
        return ret;
    }

    /**
     * Both methods are empty, so start2 and applyChanges have no effect for disabled projects.
     */
    private class NoOpViewCrawler implements ViewCrawler {
        @Override
        public void applyChanges(JSONArray eventBindings, int id, View v) {
        }

        @Override
        public void start2() {
        }
    }

    /**
     * True unless the config reports tracking as disabled.
     */
    private boolean isEnabled() {
        return !config.isDisabled();
    }
}

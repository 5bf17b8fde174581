/*
 * Keeps every bundle in static state. init parses bundle infos with BundleParser, registers each
 * one into pendingBundles keyed by its config n, registers the listener with EventBridge, and
 * initializes the Router with the pending names. start or bindAll then binds each pending bundle
 * and copies it into activeBundles. unregisterBundle removes a bound bundle from both maps and
 * from the Router. reinit clears the maps and runs init again with the listener and debug flag it
 * stored.
 */
package com.drarono.bundleforhost;

import presenter.EventBridge;

import android.app.Application;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.drarono.router.Configuration;
import com.drarono.router.CustomCallBack;
import com.drarono.router.RouteResult;
import com.drarono.router.Router;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.concurrent.ConcurrentHashMap;

/**
 包管理  Bundle的注册 解注册  绑定 和解绑定
 注册后通过bindAll() 绑定
 */
public class BundleManager {

    /**
     * registerBundle rejects a bundle unless its config host_v equals this string exactly;
     * initConfig sets it back to "1.0".
     */
    public static String hostVersion = "1.0"; //若版本不匹配则无法注册

    private static BundleEventListener hostCallback;
    private static Application application;
    private static boolean initialized;
    private static boolean debuggable;
    /**
     * Holds bound bundles under the same key as pendingBundles. It is the only map that
     * unregisterBundle looks up.
     */
    private static ConcurrentHashMap<String, BundleInfo2> activeBundles = new ConcurrentHashMap<>();
    /**
     * Holds every registered bundle keyed by config n. Binding does not remove entries from it.
     */
    private static HashMap<String, BundleInfo2> pendingBundles = new HashMap<>();

    /**
     * 注册Bundle  注册后的bundle需要绑定
     * {@link com.drarono.bundleforhost.BundleManager#bindAll()}
     */
    public static void registerBundle(BundleInfo2 bundle, final BundleCallback callback) {
        // A null bundle, an invalid config or a host version mismatch reports false through the
        // callback, if one is given, and stores nothing.
        if (!isRegistrable(bundle)) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }

        try {
            String key = bundle.getConfig().n;
            // A second registration with the same n replaces the earlier entry.
            pendingBundles.put(key, bundle);
            BundleLog.log(bundle.getConfig().toString() + " regist success!");
            if (callback != null) {
                callback.onResult(true);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onResult(false);
            }
        }
    }

    /**
     * Bundle configuration setup before init: a new host start sets the host version the bundles
     * are checked against.
     */
    public static void initConfig() {
        hostVersion = "1.0";
    }

    /**
     * Binds the bundles registered by init.
     */
    public static void start() {
        bindAll();
    }

    /**
     * 绑定所有已注册的bundle
     */
    public static void bindAll() {
        //这里遍历所有pendingBundles中的bundle 执行bind
        for (Map.Entry<String, BundleInfo2> entry : pendingBundles.entrySet()) {
            // Entries stay in pendingBundles after binding, so each call rebinds every registered
            // bundle.
            BundleInfo2 info = entry.getValue();
            // A bundle that is already bound is unloaded first, so a repeated bindAll rebinds it
            // instead of binding it twice.
            if (info.getState().equals(BundleState.BINDED)) {
                info.unload();
            }

            // The debuggable flag only adds a timing log; the bind call is the same on both paths.
            if (debuggable) {
                long start = SystemClock.uptimeMillis();
                info.bind(application, debuggable);
                Log.i("hhh", "bind " + info.getConfig() + "cost" + (SystemClock.uptimeMillis() - start));
            } else {
                info.bind(application, debuggable);
            }

            activeBundles.put(entry.getKey(), info);
        }
    }


    /**
     * 解绑定并解注册
     */
    public static void unregisterBundle(String clz, final BundleCallback callback) {
        //确认已存在时才进行操作, 否则没意义
        BundleInfo2 bundle = activeBundles.get(clz);
        // Only bound bundles can be removed; a name that is registered but not yet bound returns
        // false.
        if (bundle == null) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        try {
            // Unloading comes first: if it throws, both maps and the Router are left unchanged and
            // the callback gets false.
            bundle.unload();
            activeBundles.remove(clz);
            pendingBundles.remove(clz);
            Router.uninstallComponent(clz);
            BundleLog.log(bundle.getConfig().toString() + " unregist success!");
            if (callback != null) {
                callback.onResult(true);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onResult(false);
            }
        }
    }

    //判断能否注册
    private static boolean isRegistrable(BundleInfo2 bundle) {
        if (bundle == null) {
            return false;
        }
        if ((bundle.getConfig() == null || !isConfigValid(bundle))) {
            BundleLog.log("check the BuddleConfig, need to setConfig before regist");
            return false;
        }
        // ConcurrentHashMap.contains tests values, so this rejects the same bundle object once it
        // is bound, but not a bundle that is only pending.
        if (activeBundles.contains(bundle)) {
            BundleLog.log("had regist");
            return false;
        }
        // For example, a config host_v of "1.0" passes only while hostVersion is "1.0"; "1.1"
        // fails.
        if (!bundle.getConfig().host_v.equals(hostVersion)) {
            BundleLog.log("Failed! please update your Lib");
            return false;
        }

        return true;
    }


    /**
     * 初始化Bundle管理器 解析并注册Bundle 之后初始化路由
     * 只会初始化一次
     */
    public static void init(final Application app, BundleEventListener callback, boolean isDebuggable) {
        // The flag is set before the initialized check, so a repeat call still updates debuggable
        // even though it skips everything else.
        debuggable = isDebuggable;
        if (initialized) {
            return;
        }
        initialized = true;
        application = app;
        hostCallback = callback;
        //从配置中读取Bundle注册信息
        long startMillis = SystemClock.uptimeMillis();
        // Polling empties the queue in its priority order, so bundles are registered in that
        // order.
        PriorityQueue<BundleInfo2> list = BundleParser.parse(application);
        if(debuggable) {
            Log.i("hhh","Bundlparse cost : "+(SystemClock.uptimeMillis()-startMillis));
        }
        // When nothing is parsed, init returns before EventBridge registration and Router setup,
        // but initialized stays true.
        if (list == null || list.isEmpty()) {
            return;
        }
        while (!list.isEmpty()) {
            BundleInfo2 task = list.poll();
            if (task == null) {
                continue;
            }
            registerBundle(task, null);
        }

        EventBridge.register(callback);
        // The Router is set up only when at least one registration succeeded, and its module names
        // are the pending keys.
        if(!pendingBundles.isEmpty()) {
            //添加路由失败的回调，用于提示用户下载新版本
            startMillis = SystemClock.uptimeMillis();
            Router.initialize(new Configuration.Builder()
                    .setDebuggable(debuggable)
                    .registerModules(pendingBundles.keySet().toArray(new String[0])).build(), new CustomCallBack() {
                @Override
                public void callBack(RouteResult result, Uri target, String classFullName) {
                    boolean isRoutedFailure = result == RouteResult.FAILED;
                    boolean show = false;
                    if (isRoutedFailure) {
                        // The toast appears only for a failed route whose target starts with
                        // "ralvadex.yicheapp" and does not contain "linkedme".
                        if (!target.toString().contains("linkedme") && target.toString().startsWith("ralvadex.yicheapp")) {
                            show = true;
                        }
                    }

                    if (show) {
                        // Any error from the toast is swallowed, so the routing callback never
                        // throws.
                        try {
                            Toast.makeText(app, "请下载新版本", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            //ignore
                        }
                    }
                }
            });
            if(debuggable) {
                Log.i("hhh","Router cost : "+(SystemClock.uptimeMillis()-startMillis));
            }
        }
    }

    /**
     * Resetting initialized lets init parse and register again; the stored listener and debug flag
     * are reused.
     */
    public static void reinit( final Application app) {
        activeBundles.clear();
        pendingBundles.clear();
        application = null;
        initialized = false;
        init(app,hostCallback,debuggable);
    }

    /**
     * 获取所有已经加载了的Bundle
     */
    public static Collection<BundleInfo2> getActiveBundles() {
        if (activeBundles == null) {
            return null;
        }
        // Returns the map's live values view, so later binds and unregistrations show through it.
        return activeBundles.values();
    }

    /**
     * 获取所有注册了 但没加载过的Bundle
     */
    public static Collection<BundleInfo2> getPendingBundles() {
        if (pendingBundles == null) {
            return null;
        }
        return pendingBundles.values();
    }

    /**
     * 解绑定并解注册所有绑定和注册了的包
     */
    public static void unregisterAll() {
        // ConcurrentHashMap iteration is weakly consistent, so unregisterBundle can remove entries
        // during this loop without a ConcurrentModificationException.
        for (BundleInfo2 info : activeBundles.values()) {
            unregisterBundle(info.getConfig().n, null);
        }
    }

    public interface BundleCallback {
        void onResult(boolean success);
    }

    private static class PendingRegistration {
        public String name;
        public BundleCallback callback;
    }

    /**
     * 检查config的合法性 未设置c  n  v  host_v的Config为无效的
     * @param info
     * @return
     */
    public static boolean isConfigValid(BundleInfo2 info) {
        // Expects getConfig to be non-null, which isRegistrable checks first. Each of c, n, v and
        // host_v must be non-empty.
        if(TextUtils.isEmpty(info.getConfig().c)){
            return false;
        }
        if(TextUtils.isEmpty(info.getConfig().n)){
            return false;
        }
        if(TextUtils.isEmpty(info.getConfig().v)){
            return false;
        }
        if(TextUtils.isEmpty(info.getConfig().host_v)){
            return false;
        }
        return true;
    }
}

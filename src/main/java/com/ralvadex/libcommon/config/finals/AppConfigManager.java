/*
 * Fetches a fixed list of configuration groups from a remote endpoint and stores the returned map
 * as JSON under the cache key "Appconfig". Callers can then read one top-level entry of that JSON
 * as a typed object. loadAppConfig sends the request on an IO thread, then writes or removes the
 * cache entry, commits, and posts event 2003. After that it reports to the single static callback
 * on the main thread. getAppConfig, getAppConfigAsync and getConfig all parse through
 * parseAppConfig, so they see only what a load has committed. When no cached value exists, they
 * give null or an error.
 */
package com.ralvadex.libcommon.config.finals;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Consumer;


import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.drarono.bundleforbundle.event.BundleEventBus;
import com.drarono.library.ylog.YLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.lang.reflect.Type;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 统一管理app_config
 * 使用 AppConfigManager.loadAppConfig() 加载所有配置，数据会自动存储到磁盘，
 * 然后使用AppConfigManager.getAppConfigAsync()或AppConfigManager.getAppConfig()获取自己想要的内容
 */

@NBSInstrumented
public final class AppConfigManager {
    /**
     * One listener shared by every load. It is read on the main thread by the subscribe consumers,
     * and while it is null, results are not reported.
     */
    private static AppConfigCallback callback;

    /**
     * 加载AppConfig内容
     */
    public static void loadAppConfig() {
        // The group names travel as one comma-separated query value, so a config key absent from
        // this string never appears in the cached map. The platform value 1 and the current
        // version name go as the other two query parameters.
        ApiClient.create(AppConfigApi.class)
                .fetchAppConfig("FeedBackUrlMiddle,usedCar,appTabSkin,draronoPlus,ServiceTip,banner1,banner3,UseCarTipConfig,live,mobileBind,homePage,myOrder,login,ABTest,logoutAgreement,customerServicePhone,WelfareCenter10.4,activityArea,YchCoupon,draronoCar,domainSwitch,userLove,offlineDatabase,YCHPackageSwitch,loginWindow,iOSAppStore,loginDesc,NetworkData,aichechenggongye,shangcheng,userCenterAdNew,StarbucksConfig,tickSwitch,smalltool,whitelist,apiSwitch,mianliulianganniu,preLoadSwitch",
                        1, AppInfo2.getInstance().getVersionName())
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<HttpResult<Map<String, Object>>>(){
                    @Override
                    public void accept(final HttpResult<Map<String, Object>> result) throws Exception {
                        YLog.d(result);
                        if (result.isSuccess()) {
                            // result.data is serialized back to a JSON string so that readers can
                            // later parse any single top-level key into whatever class they ask
                            // for.
                            final String json = NBSGsonInstrumentation.toJson(new Gson(), result.data);
                            CacheManager.getInstance().putString("Appconfig", json);
                            // The same serialized string is handed to AbTestConfig while still on
                            // the IO thread.
                            AbTestConfig.fetchAbTestConfig(json);
                        } else {
                            // An unsuccessful result clears the cached config, so readers get null
                            // or an error afterwards rather than the previous values.
                            CacheManager.getInstance().remove("Appconfig");
                        }

                        // Runs after both branches, so the put or the remove is committed on the
                        // IO thread before the main-thread consumers below run.
                        CacheManager.getInstance().commit();
                        // The callback is notified on the main thread by the subscribe consumers below.
                        // Posted after the commit, so a listener that reads the cache sees the
                        // value just written or removed.
                        BundleEventBus.getInstance().post(2003, null);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HttpResult<Map<String, Object>>>() {
                    @Override
                    public void accept(HttpResult<Map<String, Object>> result) throws Exception {
                        //失败结果在此回调onFailure，异常交给onError处理
                        if(callback != null) {
                            // The same isSuccess flag that chose between writing and removing the
                            // cache entry also chooses which callback method fires.
                            if (result.isSuccess()) {
                                callback.onSuccess();
                            } else {
                                callback.onFailure();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if(callback != null) {
                            // Network failures land here, and so do exceptions thrown inside the
                            // doOnNext step, for example a failing cache write.
                            callback.onFailure();
                        }
                    }
                });
        // These two calls run right after subscribing, on the caller's thread, before the response
        // arrives, so they cannot rely on this call's result.
        CommonMaterialLoader.preload();
        AbTestConfig.enableTripartiteLogin();
    }

    /**
     * 获取app_config 针对2-level解析的方法，即只做二级解析，比如：<br/>
     * {<br/>
     * "switch" : {<br/>
     * "domainToGateway" : {<br/>
     * "openSwitch" : false<br/>
     * },<br/>
     * "adapterlayout" : {<br/>
     * "openSwitch" : false<br/>
     * },<br/>
     * }<br/>
     * 上例中，我们可以使用 XXX<AdapterLayout> getSwitch<br/>
     * 更复杂的配置尽量拆分到多个key下。
     */
    public static <T> Observable<T> getAppConfigAsync(final String key, final Class<T> clazz) {
        // The cache read and the parse happen only when subscribed, on an IO thread. The value or
        // error is delivered on the main thread.
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                T res = parseAppConfig(key, CacheManager.getInstance().getString("Appconfig"), clazz);
                if(res == null) {
                    // This error comes only from an empty cache. A key missing from a non-empty
                    // cache throws inside parseAppConfig instead, and that exception reaches
                    // onError.
                    emitter.onError(new Exception("null res"));
                } else
                    emitter.onNext(res);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 详情见getAppConfigAsync，区别是同步获取
     */
    /**
     * Same as getAppConfigAsync.
     */
    public static <T> Observable<T> getConfig(String key, Class<T> clazz) {
        return getAppConfigAsync(key, clazz);
    }

    /**
     * Parses synchronously on the caller's thread. Any exception (absent key, non-object entry,
     * mismatched shape) is printed and turned into null, the same as an empty cache.
     */
    public static <T> T getAppConfig(String key, Class<T> clazz)  {
        try {
            return parseAppConfig(key, CacheManager.getInstance().getString("Appconfig"), clazz);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }


    /**
     * 解析
     */
    protected static <T> T parseAppConfig(final String key, String json, Class<T> clazz) {
        if (DensityUtils2.isEmpty(json)) {
            return null;
        }
        GsonBuilder gsonBuilder = new GsonBuilder();
        // The adapter is registered for clazz itself, so it intercepts the root of the document.
        // It takes the object under key and maps it with a plain Gson, which keeps the adapter
        // from calling itself. Example: with key "switch", {"switch":{"adapterlayout":{...}}}
        // fills clazz from {"adapterlayout":{...}}. An entry that is not a JSON object throws.
        gsonBuilder.registerTypeAdapter(clazz, new JsonDeserializer<T>() {
            @Override
            public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                return NBSGsonInstrumentation.fromJson(new Gson(),json.getAsJsonObject().get(key).getAsJsonObject(), typeOfT);
            }

        });
        Gson g = gsonBuilder.create();
        return NBSGsonInstrumentation.fromJson(g,json, clazz);
    }

    interface AppConfigApi {
        String APP_CONFIG_URL = "https://api.app.carapp.example/carapp/getresourcebygroups";

        @GET(APP_CONFIG_URL)
        Observable<HttpResult<Map<String, Object>>> fetchAppConfig(@Query("GroupNames") String groupName,
                                                                   @Query("PlatForm") int platform,
                                                                   @Query("AppVer") String version);
    }

    /**
     * 数据更新回调
     */
    public interface AppConfigCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * Replaces any earlier listener. Passing null stops the reports.
     */
    public static void setCallback(AppConfigCallback callback) {
        AppConfigManager.callback = callback;
    }
}

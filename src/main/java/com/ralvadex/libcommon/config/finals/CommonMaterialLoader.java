/*
 * Fetches material groups by name from a second endpoint and caches each group's data as JSON
 * under "new_res" plus the group name. getMaterial chooses per group: the first request in a
 * process goes to the network through fetchAndCache, and later ones parse the cached string.
 * fetchMaterial skips the cache and returns the raw HttpResult. loadedGroups is a static list that
 * starts empty in every process, so each group is fetched over the network once per process even
 * if a cached copy exists on disk.
 */
package com.ralvadex.libcommon.config.finals;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Function;


import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 加载通用素材，按分组名缓存到本地
 */
@NBSInstrumented
public class CommonMaterialLoader {
    /**
     * Names are added only when a response arrives, not when a request starts. A second
     * getMaterial call made before the first reply therefore also goes to the network.
     */
    static ArrayList<String> loadedGroups = new ArrayList();

    private static final String CACHE_KEY_PREFIX="new_res";

    /**
     * result.data is cached whatever the response status says. The value handed on is parsed as
     * type from the cache entry just written.
     */
    private static <T> Observable<T> fetchAndCache(final String key, final Type type){
        return ApiClient.create(CommonMaterialApi.class)
                .requestMaterial(key, 1, AppInfo2.getInstance().getVersionName())
                .map(new Function<HttpResult<Object>, T>() {
                    @Override
                    public T apply(HttpResult<Object> result) throws Exception {
                        // Marking the group here sends every later getMaterial call for it down
                        // the cache path.
                        loadedGroups.add(key);
                        CacheManager.getInstance().putString(CACHE_KEY_PREFIX + key,
                                NBSGsonInstrumentation.toJson(new Gson(), result.data));
                        // Reading back from the cache instead of using result.data means first and
                        // later calls both parse the same JSON text.
                        return parseMaterial(key
                                , CacheManager.getInstance().getString(CACHE_KEY_PREFIX + key), type);
                    }
                }).onErrorReturn(new Function<Throwable, T>() {
                    @Override
                    public T apply(Throwable throwable) throws Exception {
                        return null;
                    }
                }).compose(SchedulerUtils.applySchedulers());
    }

    public static <T> Observable<T> getMaterial(final String key, final Type type){
        // 该分组首次请求时从网络加载并缓存
        if(!loadedGroups.contains(key)){
            return fetchAndCache(key, type);
        }
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                // An empty cache entry produces null, which is reported as the "null res" error.
                T res = parseMaterial(key, CacheManager.getInstance().getString(CACHE_KEY_PREFIX + key), type);
                if(res == null) {
                    emitter.onError(new Exception("null res"));
                } else
                    emitter.onNext(res);
            }
        }).compose(SchedulerUtils.applySchedulers());
    }

    /**
     * A synchronous variant: parse exceptions are printed and returned as null.
     */
    private static  <T> T getCachedMaterial(String key, Type type){
        try {
            return parseMaterial(key,
                    CacheManager.getInstance().getString(CACHE_KEY_PREFIX + key), type);
        } catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike parseAppConfig, this maps the whole cached JSON onto type rather than one key inside
     * it.
     */
    protected static <T> T parseMaterial(String key, String json, Type type) {
        if (DensityUtils2.isEmpty(json)) {
            return null;
        }
        return NBSGsonInstrumentation.fromJson(new Gson(), json, type);
    }

    interface CommonMaterialApi {
        String MATERIAL_URL = "https://mapi.carapp.example/app_config/api/v1/material/common_material";

        @GET(MATERIAL_URL)
        Observable<HttpResult<Object>> requestMaterial(@Query("groupName") String groupName,
                                                        @Query("clientType") int platform,
                                                        @Query("version") String version);
    }

    /**
     * 获取某个分类下的非cache资源
     */
    public static Observable<HttpResult<Object>> fetchMaterial(String groupName) {
        // Each call sends a new request and writes nothing to the cache or to loadedGroups.
        return ApiClient.create(CommonMaterialApi.class)
                .requestMaterial(groupName, 1, AppInfo2.getInstance().getVersionName())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Called from AppConfigManager.loadAppConfig on the caller's thread, right after that request
     * is subscribed.
     */
    public static void preload() {
    }
}

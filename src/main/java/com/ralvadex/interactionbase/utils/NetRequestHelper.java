/*
 * Starts HttpClient requests whose results reach a RequestCallback only while isCallbackAlive
 * holds, that is, while the callback is non-null and canReceive returns true. requestWithCache
 * wraps each result in a CacheResult tagged with its source, disk or network, and its cache key,
 * and it reports the start from the client's onLoading hook. request instead reports the start
 * itself before the request is built and passes only result.data on success. Callers therefore get
 * a CacheResult from one path and the bare payload from the other.
 */
package com.ralvadex.interactionbase.utils;

import android.support.annotation.Nullable;

import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import presenter.CacheStrategy;
import presenter.LoadingCallback;
import presenter.RequestCallback;
import presenter.ResultCallback;

import java.lang.reflect.Type;

public class NetRequestHelper {

    /**
     * cacheKey, type and cacheStrategy may each be null and are passed to the client builder as
     * given; the method returns the Disposable from execute().
     */
    public static <T> Disposable requestWithCache(String tag, Observable<HttpResult<T>> request,
                                                  RequestCallback callback,
                                                  @Nullable String cacheKey, @Nullable Type type,
                                                  @Nullable CacheStrategy cacheStrategy) {
        return HttpClient.request(request)
                .tag(tag)
                .type(type)
                .cachePolicy(cacheStrategy)
                .cacheKey(cacheKey)
                .callback(new LoadingCallback<HttpResult<T>>() {

                    @Override
                    public void onLoading(String tag) {
                        // Each hook rechecks liveness when it runs rather than relying on a check
                        // made when the request started.
                        if (isCallbackAlive(callback)) {
                            callback.onRequestStart(tag);
                        }
                    }

                    @Override
                    public void onSuccess(String tag, HttpResult<T> result) {
                        onRemoteSuccess(tag, result);
                    }

                    @Override
                    public void deliver(String tag, HttpResult<T> data) {
                        // deliver is routed to the Disk wrapper and onSuccess to the Remote one,
                        // so the callback tells them apart by the source set on the CacheResult.
                        onDiskSuccess(tag, data);
                    }

                    // Passes on a result read from the disk cache
                    private void onDiskSuccess(String tag, HttpResult<T> result) {
                        if (isCallbackAlive(callback)) {
                            CacheResult cacheResult = new CacheResult<>();
                            cacheResult.setData(result);
                            cacheResult.setFrom(ResultFrom.Disk);
                            // The same cacheKey, possibly null, is stamped on both disk and remote
                            // results.
                            cacheResult.setKey(cacheKey);
                            callback.onRequestSuccess(tag, cacheResult);
                        }
                    }

                    // Passes on a result fetched from the network
                    private void onRemoteSuccess(String tag, HttpResult<T> result) {
                        if (isCallbackAlive(callback)) {
                            CacheResult cacheResult = new CacheResult<>();
                            cacheResult.setData(result);
                            cacheResult.setFrom(ResultFrom.Remote);
                            cacheResult.setKey(cacheKey);
                            callback.onRequestSuccess(tag, cacheResult);
                        }
                    }

                    @Override
                    public void onFail(String tag, Throwable throwable) {
                        if (isCallbackAlive(callback)) {
                            callback.onRequestFail(tag, throwable);
                        }
                    }

                    @Override
                    public boolean isAvailable() {
                        // isAvailable hands the same liveness check to the client.
                        return isCallbackAlive(callback);
                    }
                })
                .execute();
    }

    public static <T> Disposable request(String tag, Observable<HttpResult<T>> request,
                                         RequestCallback callback) {
        if (isCallbackAlive(callback)) {
            // The start is signalled synchronously, before the client is built, so it fires even
            // if building or executing the request then fails.
            callback.onRequestStart(tag);
        }
        return HttpClient.request(request)
                .tag(tag)
                .callback(new ResultCallback<HttpResult<T>>() {
                    @Override
                    public void onSuccess(String tag, HttpResult<T> result) {
                        onResult(tag, result);
                    }

                    private void onResult(String tag, HttpResult<T> result) {
                        if (isCallbackAlive(callback)) {
                            // Only the payload field is passed on, not the HttpResult wrapper.
                            callback.onRequestSuccess(tag, result.data);
                        }
                    }

                    @Override
                    public void onFail(String tag, Throwable throwable) {
                        if (isCallbackAlive(callback)) {
                            callback.onRequestFail(tag, throwable);
                        }
                    }

                    @Override
                    public boolean isAvailable() {
                        return isCallbackAlive(callback);
                    }
                })
                .execute();
    }

    private static boolean isCallbackAlive(RequestCallback callback) {
        return callback != null && callback.canReceive();
    }
}

/*
 * Turns RxJava Observables of API calls into HttpClient requests and adapts HttpClient's callbacks
 * to the caller's observer or RequestCallback. Each public method builds a request with
 * HttpClient.request, may set tag and cache options, attaches an anonymous callback, then runs
 * execute and returns its Disposable. Results arrive in three shapes: the whole HttpResult, a
 * CacheResult marked Disk or Remote, or the bare data unwrapped from HttpResult. The observer
 * methods give the request to onSubscribe before execute. The tagged methods instead check
 * accepts(RequestCallback) before every delivery, and the Legacy methods mirror the first three
 * for PresenterObserver.
 */
package presenter;

import io.reactivex.functions.Function;

import android.support.annotation.Nullable;

import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;

import java.lang.reflect.Type;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

/**
 * Only static methods and no fields, so calls share no state; each call creates its own request
 * and callback.
 */
public class HttpRequests {
    /**
     * 订阅接口调用结果
     *
     * @param observable 接口调用
     * @param observer   订阅处理器
     */
    public static <T> Disposable subscribeResult(Observable<HttpResult<T>> observable, final ApiCallback<HttpResult<T>> observer) {
        // The whole HttpResult goes to onNext and any failure goes to onError. onSubscribe runs
        // before the request starts, so the observer has the Disposable before any result.
        HttpClient.Request<HttpResult<T>> disposable = HttpClient.request(observable)
                .callback(new ResultCallback<HttpResult<T>>() {
                    // Returns true unconditionally, so availability here never depends on the
                    // observer, which is only null-checked at delivery time.
                    @Override
                    public boolean isAvailable() {
                        return true;
                    }

                    @Override
                    public void onSuccess(String requestTag, HttpResult<T> object) {
                        handleResult(requestTag, object);
                    }

                    // Passes the HttpResult through as received, with no check of status or data,
                    // so the observer must judge success itself; with a null observer the result
                    // is dropped.
                    public void handleResult(String requestTag, HttpResult<T> result) {
                        if (observer != null) {
                            observer.onNext(result);
                        }
                    }

                    // Failures reported by HttpClient go to onError unchanged; with a null
                    // observer they are dropped as well.
                    @Override
                    public void onFail(String requestTag, Throwable throwable) {
                        if (observer != null) {
                            observer.onError(throwable);
                        }
                    }
                });
        // A null observer only skips onSubscribe; the request still executes, and every result and
        // failure is then discarded by the checks above.
        if (observer != null) {
            observer.onSubscribe(disposable);
        }
        // Returns the Disposable produced by execute, which the caller can dispose to stop the
        // request.
        return disposable.execute();
    }

    /**
     * 订阅接口调用结果，并分别回调本地缓存结果和接口返回结果
     *
     * @param observable 接口调用
     * @param observer   订阅处理器
     */
    public static <T> Disposable subscribeCached(Observable<HttpResult<T>> observable, final ApiCallback<CacheResult<HttpResult<T>>> observer, @Nullable String cacheKey, @Nullable Type cacheType, @Nullable Object cachePolicy) {
        // Each result is wrapped in a CacheResult, marked Disk or Remote, that carries cacheKey.
        // One observer can therefore get onNext twice: once from the cache and once from the
        // network. The cache key, type and cache policy may each be null and are passed to
        // HttpClient unchanged.
        HttpClient.Request<HttpResult<T>> disposable = HttpClient.request(observable)
                .type(cacheType)
                .cachePolicy(cachePolicy)
                .cacheKey(cacheKey)
                .callback(new DataCallback<HttpResult<T>>() {
                    // isAvailable does not consult the observer here either, so availability is
                    // the same for cached and network deliveries.
                    @Override
                    public boolean isAvailable() {
                        return true;
                    }

                    // Cached data enters through deliver and becomes a Disk result, while network
                    // data enters through onSuccess and becomes a Remote result.
                    @Override
                    public void deliver(String requestTag, HttpResult<T> cache) {
                        onDiskResult(requestTag, cache);
                    }

                    @Override
                    public void onSuccess(String requestTag, HttpResult<T> remote) {
                        onRemoteResult(requestTag, remote);
                    }

                    public void onDiskResult(String requestTag, HttpResult<T> result) {
                        if (observer != null) {
                            // A fresh CacheResult is built for every delivery, so the disk and
                            // remote calls never hand the observer the same object.
                            CacheResult<HttpResult<T>> cacheResult = new CacheResult<>();
                            cacheResult.setData(result);
                            cacheResult.setFrom(ResultFrom.Disk);
                            // The key is this method's cacheKey argument, possibly null, not
                            // anything read from the result itself.
                            cacheResult.setKey(cacheKey);
                            observer.onNext(cacheResult);
                        }
                    }

                    public void onRemoteResult(String requestTag, HttpResult<T> result) {
                        if (observer != null) {
                            CacheResult<HttpResult<T>> cacheResult = new CacheResult<>();
                            cacheResult.setData(result);
                            cacheResult.setFrom(ResultFrom.Remote);
                            cacheResult.setKey(cacheKey);
                            observer.onNext(cacheResult);
                        }
                    }

                    @Override
                    public void onFail(String requestTag, Throwable throwable) {
                        if (observer != null) {
                            observer.onError(throwable);
                        }
                    }
                });
        // As in subscribeResult, a missing observer does not stop the request from executing.
        if (observer != null) {
            observer.onSubscribe(disposable);
        }
        return disposable.execute();
    }

    /**
     * 订阅接口调用结果，接口返回的结果会自动包装成HttpResult，并通过onNext方法提供数据；如果接口结果不合法，则通过onError返回；
     * 其他结果也会通过onError返回。因此只关注最终结果内容的情况下，可以使用此方法
     *
     * @param observable 接口调用
     * @param observer   订阅处理器
     */
    public static <T> Disposable subscribeData(Observable<T> observable, final ApiCallback<T> observer) {
        // Wraps the bare observable with map so HttpClient, whose request here is typed on
        // HttpResult, can run it like the other methods.
        HttpClient.Request<HttpResult<T>> disposable = HttpClient.request(observable
                .map(new Function<T, HttpResult<T>>() {
                    @Override
                    public HttpResult<T> apply(T data) throws Exception {
                        // A value that is already an HttpResult is refused, since it would
                        // otherwise be nested inside another one; the thrown exception ends the
                        // stream with an error.
                        if (data instanceof HttpResult) {
                            throw new IllegalArgumentException("Error zip result mustn't be HttpResult!");
                        }
                        HttpResult<T> result = new HttpResult<>();
                        // Every wrapped value gets status 1 and the emission as data, e.g. an
                        // emitted list L becomes a result with status 1 and data L, and the
                        // observer later receives L itself from onNext.
                        result.status = 1;
                        result.data = data;
                        return result;
                    }
                }))
                .callback(new ResultCallback<HttpResult<T>>() {
                    @Override
                    public boolean isAvailable() {
                        return true;
                    }

                    @Override
                    public void onSuccess(String requestTag, HttpResult<T> object) {
                        handleResult(requestTag, object);
                    }

                    public void handleResult(String requestTag, HttpResult<T> result) {
                        if (observer != null) {
                            // A missing result or null data becomes onError with a
                            // RuntimeException, so onNext never receives null.
                            if (result != null && result.data != null) {
                                observer.onNext(result.data);
                            } else {
                                observer.onError(new RuntimeException("no response or response's data is null！"));
                            }
                        }
                    }

                    @Override
                    public void onFail(String requestTag, Throwable throwable) {
                        if (observer != null) {
                            observer.onError(throwable);
                        }
                    }
                });
        if (observer != null) {
            observer.onSubscribe(disposable);
        }
        return disposable.execute();
    }

    /**
     * 订阅接口调用，包含请求开始、成功结果、错误结果的回调，可以手动终止
     *
     * @param tag                     本次接口调用的TAG
     * @param observable              接口调用
     * @param callback                接口调用的回调
     * @param cacheKey                缓存的key
     * @param cacheType               缓存结果的类型
     */
    @Deprecated
    public static <T> Disposable subscribeTagged(String tag, Observable<HttpResult<T>> observable, final RequestCallback callback, @Nullable String cacheKey, @Nullable Type cacheType, @Nullable Scheduler cacheHandleScheduler) {
        // Returns the request's Disposable without calling the callback first; onRequestStart
        // fires from HttpClient's onLoading instead. cacheHandleScheduler, like cacheKey and
        // cacheType, is passed on as given, null included.
        return HttpClient.request(observable)
                .tag(tag)
                .type(cacheType)
                .cacheScheduler(cacheHandleScheduler)
                .cacheKey(cacheKey)
                .callback(new LoadingCallback<HttpResult<T>>() {
                    // Availability comes from accepts(callback), so a null callback, or one whose
                    // canReceive returns false, marks the request unavailable.
                    @Override
                    public boolean isAvailable() {
                        return accepts(callback);
                    }

                    @Override
                    public void onLoading(String requestTag) {
                        // Each delivery rechecks accepts, because canReceive is asked afresh and
                        // may answer differently at the start, cache and network callbacks.
                        if (accepts(callback))
                            callback.onRequestStart(requestTag);
                    }

                    @Override
                    public void deliver(String requestTag, HttpResult<T> cache) {
                        onDiskResult(requestTag, cache);
                    }

                    @Override
                    public void onSuccess(String requestTag, HttpResult<T> remote) {
                        onRemoteResult(requestTag, remote);
                    }

                    public void onDiskResult(String requestTag, HttpResult<T> result) {
                        if (accepts(callback)) {
                            CacheResult<HttpResult<T>> cacheResult = new CacheResult<>();
                            cacheResult.setData(result);
                            cacheResult.setFrom(ResultFrom.Disk);
                            cacheResult.setKey(cacheKey);
                            // Cached and network results both reach onRequestSuccess as a
                            // CacheResult, and the callback tells them apart by the Disk or Remote
                            // mark and the shared cacheKey.
                            callback.onRequestSuccess(requestTag, cacheResult);
                        }
                    }

                    public void onRemoteResult(String requestTag, HttpResult<T> result) {
                        if (accepts(callback)) {
                            CacheResult<HttpResult<T>> cacheResult = new CacheResult<>();
                            cacheResult.setData(result);
                            cacheResult.setFrom(ResultFrom.Remote);
                            cacheResult.setKey(cacheKey);
                            callback.onRequestSuccess(requestTag, cacheResult);
                        }
                    }

                    @Override
                    public void onFail(String requestTag, Throwable throwable) {
                        // Failures reach onRequestFail with the request tag only while the
                        // callback still accepts.
                        if (accepts(callback))
                            callback.onRequestFail(requestTag, throwable);
                    }
                })
                .execute();
    }

    /**
     * 订阅接口调用，包含请求开始、成功结果、错误结果的回调，可以手动终止
     *
     * @param tag                     本次接口调用的TAG
     * @param observable              接口调用
     * @param callback                接口调用的回调，成功时回调中data为HttpResult中的data字段值
     */
    @Deprecated
    public static <T> Disposable subscribeTaggedSimple(String tag, Observable<HttpResult<T>> observable, final RequestCallback callback) {
        // onRequestStart is called here synchronously with the caller's tag, before the request is
        // built, rather than from an onLoading callback.
        if (accepts(callback))
            callback.onRequestStart(tag);
        return HttpClient.request(observable)
                .tag(tag)
                .callback(new ResultCallback<HttpResult<T>>() {
                    @Override
                    public boolean isAvailable() {
                        return accepts(callback);
                    }

                    @Override
                    public void onSuccess(String requestTag, HttpResult<T> object) {
                        handleResult(requestTag, object);
                    }

                    public void handleResult(String requestTag, HttpResult<T> result) {
                        // Unwraps to result.data, so onRequestSuccess gets the payload without the
                        // HttpResult status, e.g. a result holding a list yields just that list.
                        if (accepts(callback))
                            callback.onRequestSuccess(requestTag, result.data);
                    }

                    @Override
                    public void onFail(String requestTag, Throwable throwable) {
                        if (accepts(callback))
                            callback.onRequestFail(requestTag, throwable);
                    }
                })
                .execute();
    }

    /**
     * Null-safe gate used by both tagged methods: a null callback is never called, and canReceive
     * is asked again on each check.
     */
    private static boolean accepts(RequestCallback callback) {
        return callback != null && callback.canReceive();
    }

    /**
     * Same flow as subscribeResult, but it reports to a PresenterObserver.
     */
    @Deprecated
    public static <T> Disposable subscribeResultLegacy(Observable<HttpResult<T>> observable, final PresenterObserver<HttpResult<T>> observer) {
        HttpClient.Request<HttpResult<T>> disposable = HttpClient.request(observable)
                .callback(new ResultCallback<HttpResult<T>>() {
                    @Override
                    public boolean isAvailable() {
                        return true;
                    }

                    @Override
                    public void onSuccess(String requestTag, HttpResult<T> object) {
                        handleResult(requestTag, object);
                    }

                    public void handleResult(String requestTag, HttpResult<T> result) {
                        if (observer != null) {
                            observer.onNext(result);
                        }
                    }

                    @Override
                    public void onFail(String requestTag, Throwable throwable) {
                        if (observer != null) {
                            observer.onError(throwable);
                        }
                    }
                });
        // Requires a non-null observer, since onSubscribe is called on it here without a check.
        observer.onSubscribe(disposable);
        return disposable.execute();
    }

    /**
     * Same Disk and Remote wrapping as subscribeCached, but it reports to a PresenterObserver.
     */
    @Deprecated
    public static <T> Disposable subscribeCachedLegacy(Observable<HttpResult<T>> observable, final PresenterObserver<CacheResult<HttpResult<T>>> observer, @Nullable String cacheKey, @Nullable Type cacheType, @Nullable Object cachePolicy) {
        HttpClient.Request<HttpResult<T>> disposable = HttpClient.request(observable)
                .type(cacheType)
                .cachePolicy(cachePolicy)
                .cacheKey(cacheKey)
                .callback(new DataCallback<HttpResult<T>>() {
                    @Override
                    public boolean isAvailable() {
                        return true;
                    }

                    @Override
                    public void deliver(String requestTag, HttpResult<T> cache) {
                        onDiskResult(requestTag, cache);
                    }

                    @Override
                    public void onSuccess(String requestTag, HttpResult<T> remote) {
                        onRemoteResult(requestTag, remote);
                    }

                    public void onDiskResult(String requestTag, HttpResult<T> result) {
                        if (observer != null) {
                            CacheResult<HttpResult<T>> cacheResult = new CacheResult<>();
                            cacheResult.setData(result);
                            cacheResult.setFrom(ResultFrom.Disk);
                            cacheResult.setKey(cacheKey);
                            observer.onNext(cacheResult);
                        }
                    }

                    public void onRemoteResult(String requestTag, HttpResult<T> result) {
                        if (observer != null) {
                            CacheResult<HttpResult<T>> cacheResult = new CacheResult<>();
                            cacheResult.setData(result);
                            cacheResult.setFrom(ResultFrom.Remote);
                            cacheResult.setKey(cacheKey);
                            observer.onNext(cacheResult);
                        }
                    }

                    @Override
                    public void onFail(String requestTag, Throwable throwable) {
                        if (observer != null) {
                            observer.onError(throwable);
                        }
                    }
                });
        // Needs a non-null observer, for the same reason as in subscribeResultLegacy.
        observer.onSubscribe(disposable);
        return disposable.execute();
    }

    /**
     * Same wrapping and null-data rule as subscribeData, but it reports to a PresenterObserver;
     * the observer must be non-null because of the direct onSubscribe call below.
     */
    @Deprecated
    public static <T> Disposable subscribeDataLegacy(Observable<T> observable, final PresenterObserver<T> observer) {
        HttpClient.Request<HttpResult<T>> disposable = HttpClient.request(observable
                .map(new Function<T, HttpResult<T>>() {
                    @Override
                    public HttpResult<T> apply(T data) throws Exception {
                        if (data instanceof HttpResult) {
                            throw new IllegalArgumentException("Error zip result mustn't be HttpResult!");
                        }
                        HttpResult<T> result = new HttpResult<>();
                        result.status = 1;
                        result.data = data;
                        return result;
                    }
                }))
                .callback(new ResultCallback<HttpResult<T>>() {
                    @Override
                    public boolean isAvailable() {
                        return true;
                    }

                    @Override
                    public void onSuccess(String requestTag, HttpResult<T> object) {
                        handleResult(requestTag, object);
                    }

                    public void handleResult(String requestTag, HttpResult<T> result) {
                        if (observer != null) {
                            if (result != null && result.data != null) {
                                observer.onNext(result.data);
                            } else {
                                observer.onError(new RuntimeException("no response or response's data is null！"));
                            }
                        }
                    }

                    @Override
                    public void onFail(String requestTag, Throwable throwable) {
                        if (observer != null) {
                            observer.onError(throwable);
                        }
                    }
                });
        observer.onSubscribe(disposable);
        return disposable.execute();
    }
}

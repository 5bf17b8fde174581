package com.ralvadex.libcommon.net;

import com.ralvadex.libcommon.filecache.rxcache.RxCacheManager;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.net.model.FakeCookie;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

/**
 * Tagged requests for listeners with onRequestStart(tag), onRequestSuccess(tag, result),
 * onRequestFail(tag, error) and canReceive() (see HttpClient.Request for how the listener is
 * called). The cached forms hand over CacheResult values: the stored copy (Disk) first when there
 * is one, then the network answer (Remote), which replaces it.
 */
public class ApiClient {

    public static <S> S create(Class<S> service) {
        return HttpClient.create(service);
    }

    public static <T> Disposable request(String tag, Observable<T> observable, Object callback) {
        return HttpClient.request(observable).tag(tag).callback(callback).execute();
    }

    public static <T> Disposable requestWithCache(String tag, Observable<T> observable, Object callback,
                                                  String cacheKey, Type type, Object policy) {
        return HttpClient.request(withCache(observable, cacheKey, type)).tag(tag).callback(callback).execute();
    }

    static <T> Observable<CacheResult<T>> withCache(Observable<T> observable, final String key, final Type type) {
        final AtomicBoolean stored = new AtomicBoolean();
        Observable<CacheResult<T>> disk = Maybe.fromCallable(new Callable<T>() {
            @Override
            public T call() {
                return RxCacheManager.getInstance().get(key, type);
            }
        }).toObservable().map(new Function<T, CacheResult<T>>() {
            @Override
            public CacheResult<T> apply(T value) {
                stored.set(true);
                return new CacheResult<>(ResultFrom.Disk, key, value);
            }
        });
        Observable<CacheResult<T>> remote = observable.map(new Function<T, CacheResult<T>>() {
            @Override
            public CacheResult<T> apply(T value) {
                RxCacheManager.getInstance().put(key, value);
                return new CacheResult<>(ResultFrom.Remote, key, value);
            }
        });
        return disk.concatWith(remote.onErrorResumeNext(new Function<Throwable, ObservableSource<CacheResult<T>>>() {
            @Override
            public ObservableSource<CacheResult<T>> apply(Throwable error) {
                return stored.get() ? Observable.<CacheResult<T>>empty() : Observable.<CacheResult<T>>error(error);
            }
        }));
    }

    public static List<FakeCookie> getCookies() {
        return NetClientManager.getInstance().getCookies();
    }
}

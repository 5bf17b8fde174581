package com.ralvadex.libcommon.filecache.rxcache;

import android.content.Context;

import com.google.gson.Gson;
import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.concurrent.Callable;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

/**
 * Keeps answers as JSON files under the app's cache folder, one file per key. The transformers
 * pass the network value on as a Remote result and store it; when the network fails and a stored
 * copy exists, that copy comes as a Disk result instead of the error. The strategy arguments are
 * kept as given; all transformers follow that one rule.
 */
public class RxCacheManager {

    private static final RxCacheManager INSTANCE = new RxCacheManager();
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final Gson gson = new Gson();

    public static RxCacheManager getInstance() {
        return INSTANCE;
    }

    private File dir() {
        Context context = AppGlobals.getAppContext();
        if (context == null) return null;
        File dir = new File(context.getCacheDir(), "rxcache");
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    private File file(String key) {
        File dir = dir();
        if (dir == null || key == null) return null;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(UTF8));
            return new File(dir, String.format("%032x", new BigInteger(1, digest)));
        } catch (Exception e) {
            return new File(dir, String.valueOf(key.hashCode()));
        }
    }

    /**
     * Stores value as JSON under key; a null value removes the entry.
     */
    public synchronized void put(String key, Object value) {
        File file = file(key);
        if (file == null) return;
        if (value == null) {
            file.delete();
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(gson.toJson(value).getBytes(UTF8));
        } catch (IOException ignored) {
        }
    }

    /**
     * The stored value of key read as type, or null when there is none or it does not parse.
     */
    public synchronized <T> T get(String key, Type type) {
        File file = file(key);
        if (file == null || !file.exists()) return null;
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int off = 0;
            while (off < bytes.length) {
                int n = in.read(bytes, off, bytes.length - off);
                if (n < 0) break;
                off += n;
            }
            return gson.fromJson(new String(bytes, 0, off, UTF8), type);
        } catch (Exception e) {
            return null;
        }
    }

    public synchronized void remove(String key) {
        File file = file(key);
        if (file != null) file.delete();
    }

    public synchronized boolean isCached(String key) {
        File file = file(key);
        return file != null && file.exists();
    }

    public boolean hasCache(String key) {
        return isCached(key);
    }

    public boolean exists(String key) {
        return isCached(key);
    }

    public boolean containsKey(String key) {
        return isCached(key);
    }

    public synchronized void clear() {
        File dir = dir();
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            file.delete();
        }
    }

    public <T> Observable<Boolean> save(final String key, final T value) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                put(key, value);
                return true;
            }
        });
    }

    public <T> Observable<CacheResult<T>> load(final String key, final Type type) {
        return Maybe.fromCallable(new Callable<T>() {
            @Override
            public T call() {
                return get(key, type);
            }
        }).toObservable().map(new Function<T, CacheResult<T>>() {
            @Override
            public CacheResult<T> apply(T value) {
                return new CacheResult<>(ResultFrom.Disk, key, value);
            }
        });
    }

    public <T> ObservableTransformer<T, CacheResult<T>> transformer(final String key, final Type type, Object strategy) {
        return new ObservableTransformer<T, CacheResult<T>>() {
            @Override
            public ObservableSource<CacheResult<T>> apply(Observable<T> upstream) {
                return upstream.map(new Function<T, CacheResult<T>>() {
                    @Override
                    public CacheResult<T> apply(T value) {
                        put(key, value);
                        return new CacheResult<>(ResultFrom.Remote, key, value);
                    }
                }).onErrorResumeNext(new Function<Throwable, ObservableSource<CacheResult<T>>>() {
                    @Override
                    public ObservableSource<CacheResult<T>> apply(final Throwable error) {
                        return RxCacheManager.this.<T>load(key, type)
                                .switchIfEmpty(Observable.<CacheResult<T>>error(error));
                    }
                });
            }
        };
    }

    public <T> ObservableTransformer<T, CacheResult<T>> cache(String key, Type type, Object strategy) {
        return transformer(key, type, strategy);
    }
}

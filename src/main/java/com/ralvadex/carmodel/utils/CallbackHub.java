package com.ralvadex.carmodel.utils;

import presenter.KeyValueSink;
import presenter.RequestCallback;

import android.os.Handler;
import android.os.Looper;

import com.ralvadex.carmodel.bean.HomeMasterBrandBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Local data of the car model pages: brand lists kept in memory for the next visit, and lookups
 * of locally stored car data by tag. Nothing is stored on disk here, so a lookup that finds no
 * data reports onRequestFail and the caller falls back to its network request. Callbacks run on
 * the main thread.
 */
public class CallbackHub {

    private static final String KEY_NEW_CAR_BRANDS = "new_car_master_brands";
    private static final String KEY_NEW_ENERGY_BRANDS = "new_energy_master_brands";
    private static final String KEY_SERIAL_BRANDS = "serial_list_brands";

    private static final Map<String, Object> STORE = new HashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private CallbackHub() {
    }

    /**
     * Looks up the local data named by tag for params; reports it, or a failure when none is
     * stored.
     */
    public static void request(final String tag, final StringParams params, final RequestCallback callback) {
        if (callback == null) {
            return;
        }
        final Object data;
        synchronized (STORE) {
            data = STORE.get(CacheKeyBuilder.build(tag, params));
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!callback.canReceive()) {
                    return;
                }
                callback.onRequestStart(tag);
                if (data != null) {
                    callback.onRequestSuccess(tag, data);
                } else {
                    callback.onRequestFail(tag, new IllegalStateException("no local data for " + tag));
                }
            }
        });
    }

    public static void load(String tag, StringParams params, RequestCallback callback) {
        request(tag, params, callback);
    }

    /**
     * Keeps the brands of the serial list.
     */
    public static void save(List<? extends Object> brands) {
        keep(KEY_SERIAL_BRANDS, brands);
    }

    public static void saveBrandCache(ArrayList<HomeMasterBrandBean> brands) {
        keep(KEY_NEW_CAR_BRANDS, brands);
    }

    /**
     * Hands the kept new-car brands, if any, to sink.
     */
    public static void loadBrandCache(KeyValueSink sink) {
        deliver(KEY_NEW_CAR_BRANDS, sink);
    }

    /**
     * Keeps the new-energy master brands.
     */
    public static void put(ArrayList<HomeMasterBrandBean> brands) {
        keep(KEY_NEW_ENERGY_BRANDS, brands);
    }

    /**
     * Hands the kept new-energy brands of the given channel and page, if any, to sink.
     */
    public static void put(int channelId, int page, KeyValueSink sink) {
        deliver(KEY_NEW_ENERGY_BRANDS, sink);
    }

    private static void keep(String key, Object value) {
        synchronized (STORE) {
            STORE.put(key, value);
        }
    }

    private static void deliver(final String key, final KeyValueSink sink) {
        final Object value;
        synchronized (STORE) {
            value = STORE.get(key);
        }
        if (value == null || sink == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                sink.put(key, value);
            }
        });
    }
}

/*
 * Lazily created singleton that hands the bottom hotline text to a callback and caches the text
 * taken from the "draronoCar" app config. When the cache is empty, it subscribes to the async
 * config request and returns that Disposable for the caller to dispose. Otherwise it passes the
 * cached text to the callback synchronously and returns null.
 */
package com.ralvadex.carmodel.utils;

import io.reactivex.functions.Consumer;


import android.text.TextUtils;

import com.ralvadex.carmodel.bean.ResDraroNoCarBean;
import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.tools.Logger;

import io.reactivex.disposables.Disposable;

/**
 * 加载底部热线文案
 */
public class HuadanTextLoader {
    private static HuadanTextLoader instance;
    private String cachedText;

    private HuadanTextLoader() {}

    public static synchronized HuadanTextLoader getInstance() {
        if (instance == null) {
            instance = new HuadanTextLoader();
        }
        return instance;
    }

    /**
     * 加载热线文案
     * @param callback 回调
     * @return 未缓存时返回请求的Disposable，否则返回null
     */
    public Disposable loadHuadanText(Consumer<String> callback) {
        if (TextUtils.isEmpty(cachedText)) {
            return AppConfigManager.getAppConfigAsync("draronoCar", ResDraroNoCarBean.class)
                    .subscribe(bean -> {
                        if (bean != null && bean.huadanWenan != null) {
                            // When huadanWenan is hidden the cache is set to "", so the next call
                            // still sees an empty cache and fetches again. A null bean or null
                            // huadanWenan invokes no callback at all.
                            cachedText = bean.huadanWenan.isShow() ? bean.huadanWenan.getText() : "";
                            if (TextUtils.isEmpty(cachedText)) {
                                callback.accept("400电话");
                            } else {
                                callback.accept(cachedText);
                            }
                        }
                    }, throwable -> {
                        // On error the callback receives the default "400电话", and cachedText is
                        // left unchanged, so a later call retries the request.
                        callback.accept("400电话");
                        Logger.error("400DianHuaError", " mResDisposableError");
                    });
        }
        try {
            callback.accept(cachedText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

package com.ralvadex.news.untils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.ralvadex.news.comm.util.ImageSize;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Downloads the image files of the article pages into Glide's disk cache, one load per
 * registered callback: a callback added before its image is loaded gets the file
 * (onResourceReady, on the main thread) or onLoadFailed; removing it cancels its load.
 */
public class ImageFileLoader {

    public interface LoadCallback {
        String getPath();

        ImageSize getSizeSpec();

        boolean isLoaded();

        /** The file of the image; the bitmap is not decoded here and is null. */
        void onResourceReady(Bitmap bitmap, File file);

        void onLoadFailed();

        void onLoadCanceled();
    }

    private static final ImageFileLoader INSTANCE = new ImageFileLoader();

    private final Map<LoadCallback, Disposable> loads = new HashMap<>();
    private Context context;

    private ImageFileLoader() {
    }

    public static ImageFileLoader getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (this.context == null && context != null) {
            this.context = context.getApplicationContext();
        }
    }

    public void addCallback(final LoadCallback callback) {
        if (callback == null || context == null || callback.isLoaded() || loads.containsKey(callback)) {
            return;
        }
        final String path = callback.getPath();
        Disposable disposable = Observable.fromCallable(() -> Glide.with(context).downloadOnly().load(path).submit().get())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    if (loads.remove(callback) != null) {
                        callback.onResourceReady(null, file);
                    }
                }, throwable -> {
                    if (loads.remove(callback) != null) {
                        callback.onLoadFailed();
                    }
                });
        if (!disposable.isDisposed()) {
            loads.put(callback, disposable);
        }
    }

    public void removeCallback(LoadCallback callback) {
        Disposable disposable = loads.remove(callback);
        if (disposable != null) {
            disposable.dispose();
            callback.onLoadCanceled();
        }
    }
}

package com.drarono.autoeasy.tool;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Loads images for items that draw them themselves (table cells, post thumbnails, slices of tall
 * pictures) through the image loader's disk cache, and hands each its bitmap and cached file.
 * An item is loaded once at a time; a callback that is unregistered before its image arrives is
 * told it was cancelled and gets nothing.
 */
public class ImageLoadScheduler {

    /** Something that wants one image. */
    public interface ImageLoadable {
        String getImageUrl();

        /** Size to decode at, or null for the image's own size. */
        ImageSize getImageSize();

        void onBitmapLoaded(Bitmap bitmap, File file);

        boolean isLoadFinished();
    }

    /** An ImageLoadable that also hears of failures and cancellation. */
    public interface ImageLoadCallback extends ImageLoadable {
        void onLoadFailed();

        void onLoadCanceled();
    }

    private static ImageLoadScheduler instance;

    private final Set<ImageLoadable> loading = new HashSet<>();
    private final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();

    private ImageLoadScheduler() {
    }

    public static synchronized ImageLoadScheduler getInstance() {
        if (instance == null) {
            instance = new ImageLoadScheduler();
        }
        return instance;
    }

    public void register(ImageLoadCallback callback) {
        load(callback);
    }

    public void unregister(ImageLoadCallback callback) {
        if (remove(callback)) {
            callback.onLoadCanceled();
        }
    }

    public void add(ImageLoadable item) {
        load(item);
    }

    public void load(final ImageLoadable item) {
        if (item == null || item.isLoadFinished()) {
            return;
        }
        synchronized (this) {
            if (!loading.add(item)) {
                return;
            }
        }
        try {
            ImageLoader.getInstance().loadImage(item.getImageUrl(), item.getImageSize(), options,
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            if (remove(item)) {
                                File file = DiskCacheUtils.findInCache(imageUri, ImageLoader.getInstance().getDiskCache());
                                item.onBitmapLoaded(loadedImage, file);
                            }
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            failed(item);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                            if (remove(item) && item instanceof ImageLoadCallback) {
                                ((ImageLoadCallback) item).onLoadCanceled();
                            }
                        }
                    });
        } catch (RuntimeException e) {
            // The image loader is not set up, or the url can't be read.
            LogUtil.e("ImageLoadScheduler", item.getImageUrl() + ": " + e);
            failed(item);
        }
    }

    private void failed(ImageLoadable item) {
        if (remove(item) && item instanceof ImageLoadCallback) {
            ((ImageLoadCallback) item).onLoadFailed();
        }
    }

    private synchronized boolean remove(ImageLoadable item) {
        return loading.remove(item);
    }
}

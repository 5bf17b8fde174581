/*
 * Static entry point holding one GlideImageLoader, the global ImageConfig and a logger. init must
 * run first: it stores the config, creates the loader and sets Glide to low memory use. load
 * builds ImageLoadOptions from the stored config. pause and resume pass through to the loader but
 * skip Application contexts.
 */
package com.drarono.root.image;

import com.drarono.root.Logger;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class ImageLoader {

    static IImageLoader imageLoader;

    private static ImageConfig config;

    /**
     * Replaced through setLogger; GlideRequestListener writes load failures to it.
     */
    static Logger logger = Logger.DEFAULT;

    //全局默认图片效果配置
    public static void init(Context context, ImageConfig config) {
        // A null config only logs a warning; init still creates the loader, and load then builds
        // options from null.
        if (config == null) {
            //输出警告
            Log.e("ImageLoader", "you need to config default imageloader");
        }
        ImageLoader.config = config;
        imageLoader = new GlideImageLoader();
        imageLoader.setLowMemory(context);
        //打印日志的开关
        if (config != null) {
            ImageLogger.setEnabled(config.logEnabled);
        }
    }

    public static void setLogger(Logger logger) {
        ImageLoader.logger = logger;
    }

    /**
     * 默认类型的加载
     *
     * @param url url
     * @return ImageLoadOptions
     */
    public static ImageLoadOptions load(String url) {
        return ImageLoadOptions.fromConfig(config).setUrl(url);
    }

    public static ImageLoadOptions load(String url, boolean isAnimate) {
        return ImageLoadOptions.fromConfig(config).setUrl(url).setAnimate(isAnimate);
    }

    public static void pause(Context context) {
        // Skipped for an Application context and before init; any throwable from the loader is
        // printed rather than thrown.
        if (context instanceof Application || imageLoader == null) {
            //不支持ApplicationContext
            return;
        }
        try {
            imageLoader.pauseRequests2(context);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    public static void resume(Context context) {
        if (context instanceof Application || imageLoader == null) {
            //不支持ApplicationContext
            return;
        }
        try {
            imageLoader.resumeRequests2(context);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    public static void clearMemory(Context context) {
        // Needs init to have run first, because imageLoader is used directly.
        imageLoader.clearMemory2(context);
    }
}

/*
 * Configures Glide through its module hooks. applyOptions sets a fixed-size disk cache in the
 * app's internal cache directory and sizes the in-memory resource cache and bitmap pool from
 * Glide's device-based calculator. registerComponents makes OkHttp serve every
 * GlideUrl-to-InputStream load instead of the default HTTP loader.
 */
package com.drarono.ycbaselib.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

public class AutoEasyGlideModule implements GlideModule {
    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes, the upper bound passed to the internal-cache disk
     * cache factory.
     */
    private static final int diskCacheSize = 100 * 1024 * 1024;

    public AutoEasyGlideModule() {
    }

    /*
     *
     * 设置硬盘缓存大小
     * 设置内存缓存大小
     * 设置BitmapPool大小
     * */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, diskCacheSize)); //硬盘缓存大小

        // The defaults are computed from this device's memory and screen, so both sizes vary by
        // device rather than being fixed numbers.
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).build();
        int memoryCacheSize = calculator.getMemoryCacheSize();
        int bitmapPoolSize =  calculator.getBitmapPoolSize();

        builder.setMemoryCache(new LruResourceCache(memoryCacheSize)); //内存缓存大小
        builder.setBitmapPool(new LruBitmapPool(bitmapPoolSize)); //BitmapPool大小
    }

    /*
     *  使用okhttp3替换HttpURLConnection
     *
     * */
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // replace rather than append, so the OkHttp factory supersedes the existing loaders for
        // this model and data pair instead of being tried after them.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory());//okhttp3替换HttpURLConnection
    }
}

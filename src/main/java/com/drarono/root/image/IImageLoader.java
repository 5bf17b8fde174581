/*
 * Declares the operations ImageLoader calls on its backing loader: display into a view, save to
 * the system gallery, pause and resume requests, memory control, and fetching a bitmap or a
 * drawable.
 */
package com.drarono.root.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import io.reactivex.Observable;

interface IImageLoader {
    /**
     * 图片加载
     */
    void display(ImageLoadOptions imageOptions, ImageView imageView);

    /**
     * 保存网络图片到系统相册
     */
    void saveImage(Context context, ImageLoadOptions options, ImageCallback2 callback);

    /**
     * 暂停图片加载
     */
    void pauseRequests2(Context context);

    /**
     * 恢复图片加载
     */
    void resumeRequests2(Context context);

    /**
     * Releases images cached in memory.
     */
    void clearMemory2(Context context);

    /**
     * 将内存回收至LOW级别
     */
    void setLowMemory(Context context);

    /**
     * Returns an Observable that emits the bitmap at url once subscribed.
     */
    Observable<Bitmap> loadBitmap(Context context, String url);

    /**
     * 获得drawable
     */
    Drawable getDrawable(ImageLoadOptions options);
}

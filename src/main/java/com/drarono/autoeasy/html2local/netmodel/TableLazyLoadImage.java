package com.drarono.autoeasy.html2local.netmodel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.drarono.autoeasy.tool.ImageLoadScheduler;

import java.io.File;

/**
 * An image inside a table cell, loaded on demand. Until its bitmap arrives a grey box stands in
 * its place; when it arrives the refresh task (the table's invalidate) runs on the main thread.
 */
public class TableLazyLoadImage implements ImageLoadScheduler.ImageLoadable {

    private static final Paint PLACEHOLDER_PAINT = new Paint();
    private static final Paint BITMAP_PAINT = new Paint(Paint.FILTER_BITMAP_FLAG);

    static {
        PLACEHOLDER_PAINT.setColor(Color.parseColor("#f0f0f0"));
    }

    public String url;
    public int width;
    public int height;
    public Bitmap bitmap;
    private Runnable refreshView;

    public TableLazyLoadImage(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public void setRefreshView(Runnable refreshView) {
        this.refreshView = refreshView;
    }

    /**
     * Takes the bitmap when it was loaded for this image's url and size.
     */
    public void checkIsMyBitmap(String url, int width, int height, Bitmap loaded) {
        if (loaded != null && url != null && url.equals(this.url) && width == this.width && height == this.height) {
            bitmap = loaded;
        }
    }

    public void draw(Canvas canvas, Rect dst) {
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, null, dst, BITMAP_PAINT);
        } else {
            canvas.drawRect(dst, PLACEHOLDER_PAINT);
        }
    }

    @Override
    public String getImageUrl() {
        return url;
    }

    @Override
    public ImageSize getImageSize() {
        return (width > 0 && height > 0) ? new ImageSize(width, height) : null;
    }

    @Override
    public void onBitmapLoaded(Bitmap loaded, File file) {
        bitmap = loaded;
        final Runnable refresh = refreshView;
        if (refresh != null) {
            new Handler(Looper.getMainLooper()).post(refresh);
        }
    }

    @Override
    public boolean isLoadFinished() {
        return bitmap != null;
    }
}

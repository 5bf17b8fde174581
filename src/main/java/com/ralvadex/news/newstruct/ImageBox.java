package com.ralvadex.news.newstruct;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * A picture drawn straight onto a canvas (a picture in a table cell): where it goes, and the
 * bitmap once a loader set it; setting the bitmap runs the refresh task so the view redraws.
 * Until then a grey box stands in its place.
 */
public class ImageBox {
    private final String url;
    private final int width;
    private final int height;
    private Bitmap bitmap;
    private Runnable refreshTask;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public ImageBox(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isLoaded() {
        return bitmap != null;
    }

    public void setRefreshTask(Runnable refreshTask) {
        this.refreshTask = refreshTask;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (refreshTask != null) {
            refreshTask.run();
        }
    }

    public void draw(Canvas canvas, Rect dst) {
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, null, dst, paint);
        } else {
            paint.setColor(0xFFF5F7FB);
            canvas.drawRect(dst, paint);
        }
    }
}

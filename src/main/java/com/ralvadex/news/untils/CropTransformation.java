/*
 * Scales a bitmap so it covers a fixed target box while keeping its aspect ratio, then crops the
 * overflow, as a Glide bitmap transformation. The result size comes from the constructor's width
 * and height, not from the size Glide requests. The overflow is always split evenly left and
 * right; vertically, the crop type picks which part is kept. equals, hashCode and
 * updateDiskCacheKey are all derived from width, height and crop type, so transformations with the
 * same settings share Glide's memory and disk cache entries.
 */
package com.ralvadex.news.untils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CropTransformation extends BitmapTransformation {

    private static final int VERSION = 1;
    private static final String CACHE_KEY_PREFIX =
            "jp.wasabeef.glide.transformations.CropTransformation." + VERSION;
    private int width;
    private int height;
    /**
     * Both constructors overwrite this initializer, and the two-argument one passes CENTER, so
     * BOTTOM only applies when a caller passes it explicitly.
     */
    private CropType cropType = CropType.BOTTOM;

    public enum CropType {
        TOP, CENTER, BOTTOM
    }

    public CropTransformation(int width, int height, CropType cropType) {
        this.width = width;
        this.height = height;
        this.cropType = cropType;
    }

    public CropTransformation(int width, int height) {
        this(width, height, CropType.CENTER);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth,
            int outHeight) {
        // A size of 0 means "use the source's own size".
        int width = (this.width == 0) ? toTransform.getWidth() : this.width;
        int height = (this.height == 0) ? toTransform.getHeight() : this.height;

        Bitmap.Config config =
                toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap bitmap = pool.get(width, height, config);
        bitmap.setHasAlpha(true);

        float scaleX = (float) width / toTransform.getWidth();
        float scaleY = (float) height / toTransform.getHeight();
        // Taking the larger factor makes the scaled image cover both dimensions. For example, a
        // 200x100 source and a 100x100 target give scaleX 0.5 and scaleY 1, so scale is 1 and the
        // drawn image stays 200x100. The left edge is (100 - 200) / 2 = -50, which keeps the
        // middle 100 columns.
        float scale = Math.max(scaleX, scaleY);

        float scaledWidth = scale * toTransform.getWidth();
        float scaledHeight = scale * toTransform.getHeight();
        float left = (width - scaledWidth) / 2;
        // The vertical position can be negative; any part of targetRect outside the bitmap is
        // clipped by the canvas when drawing.
        float top = getVerticalOffset(scaledHeight, height);
        RectF targetRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);

        Canvas canvas = new Canvas(bitmap);
        // A null source rect draws the whole source, stretched into targetRect using the scale
        // computed above.
        canvas.drawBitmap(toTransform, null, targetRect, null);

        return bitmap;
    }

    /**
     * Returns the top edge for the scaled image. For a scaled height of 300 in a 100-pixel box,
     * TOP gives 0, CENTER gives -100 and BOTTOM gives -200, which keep the top, middle or bottom
     * 100 rows.
     */
    private float getVerticalOffset(float scaledHeight, int height) {
        switch (cropType) {
            case TOP:
                return 0;
            case CENTER:
                return (height - scaledHeight) / 2;
            case BOTTOM:
                return height - scaledHeight;
            default:
                return 0;
        }
    }

    @Override
    public String toString() {
        return "CropTransformation(width=" + width + ", height=" + height + ", cropType=" + cropType
                + ")";
    }

    @Override
    public boolean equals(Object o) {
        // Comparing exact classes means a subclass instance never equals this one.
        if (o == null || o.getClass() != this.getClass()) {
            return false;
        }
        CropTransformation other = (CropTransformation) o;
        return other.width == width && other.height == height && other.cropType == cropType;
    }

    @Override
    public int hashCode() {
        return CACHE_KEY_PREFIX.hashCode() + width * 100000 + height * 1000
                + cropType.ordinal() * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key must change whenever the output would change, so that a cached result made with
        // other settings is never reused; the bytes are encoded with Glide's CHARSET.
        String input = CACHE_KEY_PREFIX + width + height + cropType;
        messageDigest.update(input.getBytes(CHARSET));
    }
}

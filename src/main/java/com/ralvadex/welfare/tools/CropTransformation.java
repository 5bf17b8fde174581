/*
 * A Glide transformation that scales a bitmap to cover a target size without changing its aspect
 * ratio. It centres the image horizontally, aligns it vertically by crop type, and cuts off
 * whatever overflows. equals, hashCode and updateDiskCacheKey are all built from width, height and
 * crop type, so Glide caches a separate result for each setting.
 */
package com.ralvadex.welfare.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CropTransformation extends BitmapTransformation {

    private static final String CACHE_KEY = "jp.wasabeef.glide.transformations.CropTransformation.1";
    private static final int VERSION = 1;

    /**
     * Both constructors reach the three-argument one, which replaces this default; the
     * two-argument form passes CENTER.
     */
    private CropType cropType = CropType.BOTTOM;
    private int width;
    private int height;

    public enum CropType {
        TOP, CENTER, BOTTOM
    }

    /**
     * @param width  The width the final bitmap should have
     * @param height The height the final bitmap should have
     */
    public CropTransformation(int width, int height) {
        this(width, height, CropType.CENTER);
    }

    /**
     * @param width  The width the final bitmap should have
     * @param height The height the final bitmap should have
     */
    public CropTransformation(int width, int height, CropType cropType) {
        super();
        this.width = width;
        this.height = height;
        this.cropType = cropType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
                               int outWidth, int outHeight) {
        // A width or height of 0 keeps that dimension of the source bitmap. The outWidth and
        // outHeight values that Glide supplies are not used.
        int width = (this.width == 0) ? toTransform.getWidth() : this.width;
        int height = (this.height == 0) ? toTransform.getHeight() : this.height;

        Bitmap.Config config = toTransform.getConfig() != null
                ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap bitmap = pool.get(width, height, config);
        bitmap.setHasAlpha(true);

        // Taking the larger ratio makes the scaled image cover both target dimensions. For
        // example, a 200x100 source cropped to 100x100 gives ratios 0.5 and 1.0, so scale is 1.0.
        // The scaled size stays 200x100 and left is (100-200)/2 = -50, which cuts 50px from each
        // side.
        float scale = Math.max((float) width / toTransform.getWidth(),
                (float) height / toTransform.getHeight());
        float scaledWidth = scale * toTransform.getWidth();
        float scaledHeight = scale * toTransform.getHeight();
        float left = (width - scaledWidth) / 2;
        float top = getOffsetY(scaledHeight, height);
        RectF targetRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);

        Canvas canvas = new Canvas(bitmap);
        // Drawing into targetRect, which can extend past the canvas, does the scaling and the
        // cropping in one step.
        canvas.drawBitmap(toTransform, null, targetRect, null);

        return bitmap;
    }

    /**
     * Returns where the scaled image's top edge sits within the target height. For a target height
     * of 100 and a scaled height of 160, TOP gives 0, CENTER gives -30 and BOTTOM gives -60.
     * BOTTOM therefore keeps the lowest part of the image.
     */
    private float getOffsetY(float scaledHeight, int height) {
        switch (cropType) {
            case TOP:
                return 0;
            case CENTER:
                return (height - scaledHeight) / 2;
            case BOTTOM:
                return height - scaledHeight;
        }
        return 0;
    }

    @Override
    public String toString() {
        return "CropTransformation(width=" + width + ", height=" + height + ", cropType=" + cropType + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || o.getClass() != getClass()) return false;
        CropTransformation other = (CropTransformation) o;
        return other.width == width && other.height == height && other.cropType == cropType;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so instances that are equal also hash equal.
        return CACHE_KEY.hashCode() + width * 100000 + height * 1000 + cropType.ordinal() * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The digest covers the fixed key plus width, height and crop type. Changing any of them
        // changes the key, so a result stored on disk for other settings is not reused.
        messageDigest.update((CACHE_KEY + width + height + cropType).getBytes(CHARSET));
    }
}

/*
 * A BitmapTransformation that scales a bitmap by an ImageView.ScaleType. CENTER_CROP fills exactly
 * outWidth x outHeight by drawing into a pooled bitmap. FIT_XY shrinks each axis separately toward
 * the target. Every other type shrinks both axes by the width ratio. The disk cache key is the ID
 * bytes followed by the scale type's name.
 */
package com.drarono.root.glide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class ScaleTypeTransformation extends BitmapTransformation {

    private static final String ID_KEY = "com.drarono.root.glide.ScaleBitmap";
    private static final byte[] ID_BYTES = ID_KEY.getBytes(CHARSET);
    /**
     * Must not be null when transform runs, since a switch on a null enum throws
     * NullPointerException.
     */
    private ImageView.ScaleType scaleType;


    public ScaleTypeTransformation(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }


    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();

        float scaleWidth;
        float scaleHeight;
        float translateX;
        float translateY;

        switch (scaleType) {
            case CENTER_CROP:
                scaleWidth = 1;
                scaleHeight = 1;
                translateX = 0f;
                translateY = 0f;
                // Compares aspect ratios by cross-multiplying. For 400x200 into 100x100, 40000 >
                // 20000, so the scale is 100/200 = 0.5, the scaled width is 200, and the x offset
                // is (100 - 200) * 0.5 = -50, which centers the crop horizontally.
                if ((width * outHeight) > (height * outWidth)) {//以高度裁剪
                    scaleHeight = (float) outHeight / (float) (height);
                    scaleWidth = scaleHeight;
                    float offset = (outWidth - width * scaleWidth) * 0.5f;
                    translateX += offset;
                } else {//以宽度裁剪
                    scaleWidth = (float) outWidth / (float) (width);
                    scaleHeight = scaleWidth;
                    // When the source is relatively taller, the width fills and the overflow is
                    // split evenly above and below.
                    float offset = (outHeight - height * scaleWidth) * 0.5f;
                    translateY += offset;
                }
                translateX += 0.5f;
                translateY += 0.5f;
                break;
            case FIT_XY:
                // Each axis is shrunk only when it reaches the target, so 800x300 into 400x400
                // scales by 0.5 and 1.0 to give 400x300.
                if (width >= outWidth) {
                    scaleWidth = outWidth * 1f / width;
                } else {
                    scaleWidth = 1;
                }

                if (height >= outHeight) {
                    scaleHeight = outHeight * 1f / height;
                } else {
                    scaleHeight = 1;
                }
                translateX = 0f;
                translateY = 0f;

                break;
            default:
                if (width >= outWidth) {
                    scaleWidth = outWidth * 1f / width;
                } else {
                    // Images narrower than the target come back unchanged, whatever their height.
                    return toTransform;
                }
                // Both axes use the width ratio, so 800x600 into 400x200 becomes 400x300; height
                // is not checked against outHeight.
                scaleHeight = scaleWidth;
                translateX = 0f;
                translateY = 0f;
                break;
        }

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        matrix.postTranslate(translateX, translateY);

        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            // The destination is exactly the target size, so parts moved outside it by the offsets
            // are clipped. A source with no config falls back to ARGB_8888.
            Bitmap result = pool.get(outWidth, outHeight,
                    toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888);
            result.setHasAlpha(toTransform.hasAlpha());
            new Canvas(result).drawBitmap(toTransform, matrix, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));
            return result;
        }

        // Non-crop types produce a bitmap sized by the scaled source.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // String.valueOf gives the enum name, such as "FIT_XY", so each scale type caches
        // separately.
        messageDigest.update(String.valueOf(scaleType).getBytes(CHARSET));
    }
}

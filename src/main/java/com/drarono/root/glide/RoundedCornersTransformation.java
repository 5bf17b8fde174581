/*
 * A BitmapTransformation that gives a bitmap rounded corners after either center-cropping it to
 * the target size or shrinking each axis to fit. equals, hashCode and updateDiskCacheKey all use
 * both radius and centerCrop, so Glide's memory and disk caches keep crop and non-crop results for
 * the same radius apart.
 */
package com.drarono.root.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * Feeds both hashCode and the disk cache key; changing it means earlier disk cache entries are
     * no longer matched.
     */
    private static final String ID_KEY = "com.drarono.root.glide.RoundRectCor";
    private static final byte[] ID_BYTES = ID_KEY.getBytes(CHARSET);
    private final int radius;
    private final boolean centerCrop;

    public RoundedCornersTransformation(int radius, boolean centerCrop) {
        this.radius = radius;
        this.centerCrop = centerCrop;
    }


    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The crop path rounds with roundCorners below, while the non-crop path uses Glide's
        // TransformationUtils.roundedCorners.
        if (centerCrop) {
            Bitmap centerBitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
            pool.clearMemory();
            return roundCorners(pool, centerBitmap);
        } else {
            // 不裁剪，宽高分别缩小到不超过目标尺寸后再做圆角
            Bitmap centerBitmap = scaleToFit(toTransform, outWidth, outHeight);
            // A radius of zero or less skips rounding and returns the scaled bitmap.
            return radius > 0 ? TransformationUtils.roundedCorners(pool, centerBitmap, radius) : centerBitmap;
        }
    }

    /**
     * Each axis is shrunk independently, and only when it reaches the target, so aspect ratio can
     * change and small images are never enlarged. For example, 800x400 into 400x400 gives scales
     * 0.5 and 1.0 and a 400x400 result; 200x100 into 400x400 keeps scales 1 and 1.
     */
    private Bitmap scaleToFit(Bitmap source, int outWidth, int outHeight) {
        int width = source.getWidth();
        int height = source.getHeight();

        float scaleWidth = 1;
        if (width >= outWidth) {
            scaleWidth = outWidth * 1f / width;
        }
        float scaleHeight = 1;
        if(height >= outHeight){
            scaleHeight = outHeight * 1f / height;
        }

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        matrix.postTranslate(0,0);

        // Applies the matrix with filtering to the whole source, so the output size is the scaled
        // source size, not necessarily outWidth x outHeight.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    private Bitmap roundCorners(BitmapPool pool, Bitmap toTransform) {
        if (toTransform == null || radius<=0) {
            return toTransform;
        }

        // Reuses a pooled bitmap of the same size when one is available, otherwise allocates a new
        // one.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader paints the source pixels into the rounded rectangle. The corners outside the
        // arc are left unpainted.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    /**
     * Combines the class name with the radius, e.g. radius 8 appends "8"; the crop mode is not
     * part of this id.
     */
    public String getId() {
        return getClass().getName() + Math.round(radius);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (o.getClass() == this.getClass()) {
            final RoundedCornersTransformation other = (RoundedCornersTransformation) o;
            // the radius and the crop mode are compared
            return radius == other.radius && centerCrop == other.centerCrop;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Starts from the ID key's hash and then mixes in radius and crop mode.
        int hashCode = ID_KEY.hashCode();
        // This uses the same fields as equals, so equal instances hash alike.
        hashCode = Util.hashCode(hashCode, Util.hashCode(radius));
        hashCode = Util.hashCode(centerCrop, hashCode);
        return hashCode;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);

        // modification properties.
        messageDigest.update(ByteBuffer.allocate(Integer.SIZE / 8).putInt(radius).array());
        messageDigest.update((byte) (centerCrop ? 1 : 0));
    }
}

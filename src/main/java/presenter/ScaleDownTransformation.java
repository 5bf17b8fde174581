/*
 * Glide transformation that caps bitmap width at 3000 pixels and scales both axes by the same
 * factor. Only the source width decides the scale.
 */
package presenter;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 描述: glide按宽度比例缩小图片
 **/
public class ScaleDownTransformation extends BitmapTransformation {

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return scaleBitmap(pool, toTransform, 3000, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
    /**
     * 按宽度缩放，宽度不小于screenWidth时等比缩小到screenWidth
     */
    private Bitmap scaleBitmap(BitmapPool pool,Bitmap bitmap, int screenWidth, int screenHeight) {
        float scale = 1;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Example: a 6000x4000 bitmap gets a scale of 0.5 and becomes 3000x2000, while a 2000-wide
        // bitmap is copied at scale 1.
        if (w < screenWidth) {
            scale = 1;
        } else {
            scale = ((float) screenWidth) / ((float) w);
        }

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale); //长和宽放大缩小的比例
        matrix.postTranslate(0, 0);
        // Passing true for filter smooths the pixels when scaling down.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}

package com.ralvadex.shortvideo.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralvadex.libcommon.AppGlobals;

/**
 * Bitmap helpers of the editor's tool bar: loading a picture as a bitmap and rounding it.
 */
public class ImageTools {

    public interface BitmapCallback {
        void onLoaded(Bitmap bitmap);

        void onFailed(Throwable e, Bitmap bitmap);
    }

    /** Loads url as a bitmap; the callback comes on the main thread. */
    public static void loadBitmap(String url, final BitmapCallback callback) {
        Glide.with(AppGlobals.getApplication()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.onLoaded(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.onFailed(new IllegalStateException("load failed"), null);
            }
        });
    }

    /** src scaled to width x height with corners rounded by radius pixels. */
    public static Bitmap toRoundBitmap(Bitmap src, int width, int height, int radius) {
        if (src == null || width <= 0 || height <= 0) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        RectF bounds = new RectF(0, 0, width, height);
        canvas.drawRoundRect(bounds, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(src, new Rect(0, 0, src.getWidth(), src.getHeight()), bounds, paint);
        return out;
    }
}

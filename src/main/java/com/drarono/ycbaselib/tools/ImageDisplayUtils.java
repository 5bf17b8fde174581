package com.drarono.ycbaselib.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Image loading with Glide: gifs, plain images, a blurred background and a blocking load.
 */
public class ImageDisplayUtils {

    private ImageDisplayUtils() {
    }

    public static void displayGif(String url, ImageView view) {
        if (view == null) {
            return;
        }
        Glide.with(view.getContext()).asGif().load(url).into(view);
    }

    /** Loads a still or animated image into the view, whatever the url holds. */
    public static void loadImage(String url, ImageView view) {
        if (view == null) {
            return;
        }
        Glide.with(view.getContext()).load(url).into(view);
    }

    public static void displayImage(Context context, String url, ImageView view) {
        if (context == null || view == null) {
            return;
        }
        Glide.with(context).load(url).into(view);
    }

    /** Shows placeholderRes until the image arrives, and if it fails. */
    public static void displayImage(Context context, int placeholderRes, String url, ImageView view) {
        if (context == null || view == null) {
            return;
        }
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes))
                .into(view);
    }

    /**
     * Sets a blurred copy of the image as the view's background; placeholderRes is the
     * background until then and if the load fails.
     */
    public static void loadBlurBackground(final Context context, int placeholderRes, String url, final View view) {
        if (context == null || view == null) {
            return;
        }
        view.setBackgroundResource(placeholderRes);
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                view.setBackgroundDrawable(new BitmapDrawable(context.getResources(), blur(resource)));
            }
        });
    }

    /** Loads the image on the calling (non-UI) thread; null when it fails. */
    public static Bitmap loadSync(Context context, String url, int width, int height) {
        try {
            return Glide.with(context).asBitmap().load(url).submit(width, height).get();
        } catch (Exception e) {
            return null;
        }
    }

    /** A cheap blur: shrink to an eighth and scale back up with filtering. */
    private static Bitmap blur(Bitmap source) {
        int w = Math.max(1, source.getWidth() / 8);
        int h = Math.max(1, source.getHeight() / 8);
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
        return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
    }
}

package com.ralvadex.news.untils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralvadex.news.newstruct.ImageBox;

/**
 * Loads the pictures of the article tables into their ImageBoxes: each box gets its bitmap, at
 * the box's size, and redraws itself. Boxes already loaded are skipped.
 */
public class ImageBoxLoader {

    private static final ImageBoxLoader INSTANCE = new ImageBoxLoader();

    private Context context;

    private ImageBoxLoader() {
    }

    public static ImageBoxLoader getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    public void load(final ImageBox box) {
        if (box == null || context == null || box.isLoaded() || TextUtils.isEmpty(box.getUrl())) {
            return;
        }
        int width = box.getWidth() > 0 ? box.getWidth() : SimpleTarget.SIZE_ORIGINAL;
        int height = box.getHeight() > 0 ? box.getHeight() : SimpleTarget.SIZE_ORIGINAL;
        Glide.with(context).asBitmap().load(box.getUrl()).into(new SimpleTarget<Bitmap>(width, height) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                box.setBitmap(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }
        });
    }
}

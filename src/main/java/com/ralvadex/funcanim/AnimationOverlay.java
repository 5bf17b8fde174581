package com.ralvadex.funcanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Random;

/**
 * Scatters a burst of images over a region of a parent view: each image pops up at a random
 * point of the region, rises and fades out, then is removed from the parent.
 */
public class AnimationOverlay {
    private static final int COUNT = 12;
    private static final long DURATION = 1200L;

    private final Context context;
    private final ViewGroup parent;
    private final Random random = new Random();

    public AnimationOverlay(Context context, ViewGroup parent) {
        this.context = context;
        this.parent = parent;
    }

    /**
     * Plays the burst with drawable resources, picked at random for each image.
     */
    public void play(int left, int width, int top, int height, int[] drawableIds) {
        if (drawableIds == null || drawableIds.length == 0) {
            return;
        }
        for (int i = 0; i < COUNT; i++) {
            ImageView view = new ImageView(context);
            view.setImageResource(drawableIds[random.nextInt(drawableIds.length)]);
            addAndAnimate(view, left, width, top, height, i);
        }
    }

    /**
     * Plays the burst with bitmaps, picked at random for each image.
     */
    public void play(int left, int width, int top, int height, Bitmap[] bitmaps) {
        if (bitmaps == null || bitmaps.length == 0) {
            return;
        }
        for (int i = 0; i < COUNT; i++) {
            Bitmap bitmap = bitmaps[random.nextInt(bitmaps.length)];
            if (bitmap == null) {
                continue;
            }
            ImageView view = new ImageView(context);
            view.setImageBitmap(bitmap);
            addAndAnimate(view, left, width, top, height, i);
        }
    }

    private void addAndAnimate(final View view, int left, int width, int top, int height, int index) {
        if (parent == null) {
            return;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        parent.addView(view, params);
        view.setX(left + random.nextInt(Math.max(1, width)));
        view.setY(top + random.nextInt(Math.max(1, height)));
        view.setAlpha(0f);

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.3f, 1.2f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.3f, 1.2f, 1f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f, 0f);
        float startY = view.getTranslationY();
        ObjectAnimator rise = ObjectAnimator.ofFloat(view, "translationY", startY, startY - height / 4f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY, alpha, rise);
        set.setDuration(DURATION);
        set.setStartDelay(index * 60L);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                parent.removeView(view);
            }
        });
        set.start();
    }
}

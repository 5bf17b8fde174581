package com.drarono.autoeasy.module.cartype.anim;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.drarono.autoeasy.R;

/**
 * The floating "car list" (inventory) entry of the car lists: expanded it shows its button
 * (R.id.buttonInventory), collapsed only its icon. Adding a car flies a point from the tapped
 * view into the entry.
 */
public final class InventoryAnimator {

    private static final long FLY_DURATION = 500;

    private InventoryAnimator() {
    }

    /** Collapses the entry after delayMillis (0: at once). */
    public static void collapseDelayed(View root, long delayMillis) {
        if (root == null) {
            return;
        }
        final View button = root.findViewById(R.id.buttonInventory);
        if (button == null) {
            return;
        }
        root.postDelayed(new Runnable() {
            @Override
            public void run() {
                button.setVisibility(View.GONE);
            }
        }, delayMillis);
    }

    /** Shows the entry's button. */
    public static void expand(View root) {
        if (root == null) {
            return;
        }
        View button = root.findViewById(R.id.buttonInventory);
        if (button != null) {
            button.setVisibility(View.VISIBLE);
        }
    }

    /** Flies point from the centre of source to the centre of root, then hides it. */
    public static void animatePoint(View source, View root, final ImageView point) {
        if (source == null || root == null || point == null) {
            return;
        }
        int[] from = new int[2];
        int[] to = new int[2];
        int[] self = new int[2];
        source.getLocationOnScreen(from);
        root.getLocationOnScreen(to);
        point.getLocationOnScreen(self);
        float fromX = from[0] + source.getWidth() / 2f - self[0] - point.getTranslationX();
        float fromY = from[1] + source.getHeight() / 2f - self[1] - point.getTranslationY();
        float toX = to[0] + root.getWidth() / 2f - self[0] - point.getTranslationX();
        float toY = to[1] + root.getHeight() / 2f - self[1] - point.getTranslationY();
        TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY, toY);
        animation.setDuration(FLY_DURATION);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                point.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        point.setVisibility(View.VISIBLE);
        point.startAnimation(animation);
    }
}

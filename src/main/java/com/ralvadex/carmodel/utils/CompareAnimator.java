package com.ralvadex.carmodel.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Flies dots from the tapped place to the compare icon when a car is added to the comparison,
 * then tells the callback.
 */
public class CompareAnimator {

    public interface Callback {
        void onAnimationEnd();
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * from is the window location of the tapped view; the dots are added to container, which
     * covers the window, and removed again at the end.
     */
    public void startAnimation(int[] from, View target, Context context, final ViewGroup container, int count) {
        if (target == null || container == null || from == null || from.length < 2) {
            finish();
            return;
        }
        int[] to = new int[2];
        target.getLocationInWindow(to);
        int[] origin = new int[2];
        container.getLocationInWindow(origin);
        int size = (int) (10 * context.getResources().getDisplayMetrics().density);
        final int total = Math.max(count, 1);
        final int[] ended = {0};
        for (int i = 0; i < total; i++) {
            final View dot = new View(context);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(Color.parseColor("#3377FF"));
            dot.setBackground(shape);
            container.addView(dot, new ViewGroup.LayoutParams(size, size));
            dot.setX(from[0] - origin[0]);
            dot.setY(from[1] - origin[1]);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(dot, "x", to[0] - origin[0] + (target.getWidth() - size) / 2f),
                    ObjectAnimator.ofFloat(dot, "y", to[1] - origin[1] + (target.getHeight() - size) / 2f));
            set.setDuration(500);
            set.setStartDelay(i * 100L);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    container.removeView(dot);
                    if (++ended[0] == total) {
                        finish();
                    }
                }
            });
            set.start();
        }
    }

    private void finish() {
        if (callback != null) {
            callback.onAnimationEnd();
        }
    }
}

package com.ralvadex.funcanim;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

/**
 * Makes a view hop: it rises by the given height and falls back to where it started.
 */
public class JumpAnimator {
    private static final long DURATION = 400;

    public JumpAnimator(Context context) {
    }

    public void jump(View view, int startY, int height) {
        if (view == null) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", startY, startY - height, startY);
        animator.setDuration(DURATION);
        animator.start();
    }
}

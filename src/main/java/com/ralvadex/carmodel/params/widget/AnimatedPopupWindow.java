/*
 * A PopupWindow that fades a separate caller-supplied view in as it shows and out as it dismisses.
 * Each fade stores its ObjectAnimator in that view's tag. A later fadeIn can therefore find a
 * running animation, cancel it, and continue from the current alpha. The show methods open the
 * window first and then fade in. dismissWithFade closes the window at once and lets the fade-out
 * finish afterwards, which leaves the view GONE.
 */
package com.ralvadex.carmodel.params.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.PopupWindow;

public class AnimatedPopupWindow extends PopupWindow {

    /**
     * Length of both fades in milliseconds, as passed to ObjectAnimator.setDuration.
     */
    public final int ANIMATION_DURATION = 250;//动画时间

    public Context context;

    public AnimatedPopupWindow(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 展示窗口并实现动画
     *
     * @param parent
     * @param fadeView
     */
    public void showAsDropDownWithFade(View parent, View fadeView) {
        super.showAsDropDown(parent);
        // fadeView must be non-null here, because fadeIn dereferences it without a check.
        this.fadeIn(fadeView);
    }

    /**
     * 隐藏窗口并实现动画
     *
     * @param fadeView
     */
    public void dismissWithFade(View fadeView) {
        // The window closes immediately and only the fade view animates; a null fade view is
        // skipped.
        super.dismiss();
        if (fadeView != null) {
            this.fadeOut(fadeView);
        }
    }

    /**
     * 背景渐变
     *
     * @param fadeView
     */
    public void fadeIn(View fadeView) {
        fadeView.setVisibility(View.VISIBLE);
        // The view's tag must be empty or hold an ObjectAnimator, otherwise this cast throws.
        ObjectAnimator animator = (ObjectAnimator) fadeView.getTag();
        float startAlpha = 0f;
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            // Cancelling a running fade-out triggers its end listener, which sets the view GONE,
            // so visibility is restored here before the alpha is read.
            fadeView.setVisibility(View.VISIBLE);
            // Starting from the current alpha keeps the fade continuous: a fade-out cancelled at
            // alpha 0.6 resumes as 0.6 to 1 over the full 250 ms.
            startAlpha = fadeView.getAlpha();
        }
        animator = ObjectAnimator.ofFloat(fadeView, "alpha", startAlpha, 1f);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(ANIMATION_DURATION);
        // The animator is kept in the tag so that the next fadeIn can find and cancel it.
        fadeView.setTag(animator);
        animator.start();
    }

    /**
     * 背景渐变
     *
     * @param fadeView
     */
    public void fadeOut(final View fadeView) {
        // Always starts at full opacity, whatever the view's current alpha is.
        ObjectAnimator animator = ObjectAnimator.ofFloat(fadeView, "alpha", 1f, 0f);
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (fadeView != null) {
                    // GONE once the fade finishes, so the hidden view no longer takes layout space
                    // or receives touches.
                    fadeView.setVisibility(View.GONE);
                }
            }
        });
        // Kept in the tag so a fadeIn that starts before this ends can cancel it and resume from
        // the partial alpha.
        fadeView.setTag(animator);
        animator.start();
    }

    public void showAtLocationWithFade(View parent, View fadeView, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        this.fadeIn(fadeView);
    }
}

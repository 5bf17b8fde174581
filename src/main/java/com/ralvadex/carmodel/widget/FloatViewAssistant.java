package com.ralvadex.carmodel.widget;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Keeps one floating view of a page (the compare or publish button) in step with the page: shown
 * when the page allows it (setVisible), slid out of the way while the page scrolls, and back once
 * the scrolling has stopped for a moment.
 */
public class FloatViewAssistant {

    private static final long SHOW_DELAY = 400;
    private static final long ANIM_DURATION = 200;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private View targetView;
    private boolean visible;
    private boolean hiddenByScroll;
    private int lastOffset = Integer.MIN_VALUE;
    private double scrollProgress;

    private final Runnable showAgain = new Runnable() {
        @Override
        public void run() {
            hiddenByScroll = false;
            if (targetView != null && visible) {
                targetView.animate().translationY(0).alpha(1f).setDuration(ANIM_DURATION).start();
            } else if (targetView != null) {
                resetTargetView();
            }
        }
    };

    /**
     * The view to manage; null releases the current one. The new view follows the current state.
     */
    public void setTargetView(View view) {
        if (targetView == view) {
            return;
        }
        if (targetView != null) {
            resetTargetView();
        }
        targetView = view;
        apply();
    }

    public View getTargetView() {
        return targetView;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        apply();
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * The page's vertical offset changed: the view slides down out of sight until the offset has
     * kept still for a moment.
     */
    public void onScroll(int verticalOffset) {
        if (verticalOffset == lastOffset) {
            return;
        }
        lastOffset = verticalOffset;
        if (targetView == null || !visible) {
            return;
        }
        if (!hiddenByScroll) {
            hiddenByScroll = true;
            int distance = targetView.getHeight() + (targetView.getBottom() > 0 ? 0 : 200);
            targetView.animate().translationY(distance).alpha(0f).setDuration(ANIM_DURATION).start();
        }
        handler.removeCallbacks(showAgain);
        handler.postDelayed(showAgain, SHOW_DELAY);
    }

    /**
     * The head's collapse progress (0 open, -1 fully collapsed) and offset.
     */
    public void updateOffset(double progress, int verticalOffset) {
        scrollProgress = progress;
        onScroll(verticalOffset);
    }

    public double getScrollProgress() {
        return scrollProgress;
    }

    /**
     * Drops the scroll state and shows the view again when the page allows it.
     */
    public void reset() {
        handler.removeCallbacks(showAgain);
        hiddenByScroll = false;
        lastOffset = Integer.MIN_VALUE;
        scrollProgress = 0;
        if (targetView != null) {
            resetTargetView();
        }
        apply();
    }

    /** Stops any running animation and puts the view back in place, fully opaque. */
    private void resetTargetView() {
        targetView.animate().cancel();
        targetView.setTranslationY(0);
        targetView.setAlpha(1f);
    }

    private void apply() {
        if (targetView == null) {
            return;
        }
        targetView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}

/*
 * Extends LinearLayoutManager so that smoothScrollToPosition uses a custom LinearSmoothScroller
 * whose pace comes from the adjustable millisecondsPerInch field, and whose final approach
 * discounts item decorations and slows down. setSpeed and resetSpeed change that field.
 */
package com.drarono.autoeasy.module.shortvideo.play;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class LinearLayoutManagerWithSpeed extends LinearLayoutManager {

    /**
     * Kept only so setSpeed can read the screen density.
     */
    private Context context;

    public LinearLayoutManagerWithSpeed(Context context) {
        super(context);
        this.context = context;
    }

    public LinearLayoutManagerWithSpeed(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.context = context;
    }

    /**
     * A new scroller is made for every call, and it reads the speed field current at that moment.
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {

        LinearSmoothScroller tpScroller = new LinearSmoothScroller(recyclerView.getContext()) {

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates to this manager, so the direction follows its orientation and
                // reverseLayout.
                return LinearLayoutManagerWithSpeed.this.computeScrollVectorForPosition(targetPosition);
            }

            //此处可以控制速度
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel: the default 50 at density 3 gives about 16.7 ms. After
                // setSpeed(s), density cancels out and the pace is exactly s ms per pixel on any
                // screen.
                return millisecondsPerInch / displayMetrics.density;
            }

            @Override
            protected void onTargetFound(View targetView, RecyclerView.State state, RecyclerView
                    .SmoothScroller.Action action) {
                // Guards against the scroller having been detached from its layout manager before
                // the target was found.
                if (getLayoutManager() == null) {
                    return;
                }
                int dx = calculateDxToMakeVisible(targetView, getHorizontalSnapPreference());
                int dy = calculateDyToMakeVisible(targetView, getVerticalSnapPreference());
                // Each non-zero offset moves toward zero by the decoration on one side: a positive
                // dx loses the left decoration and a negative dx the right, with top and bottom
                // doing the same for dy. For example, dx = 120 with a 20px left decoration becomes
                // 100.
                if (dx > 0) {
                    dx -= getLayoutManager().getLeftDecorationWidth(targetView);
                } else if (dx < 0) {
                    dx += getLayoutManager().getRightDecorationWidth(targetView);
                }
                if (dy > 0) {
                    dy -= getLayoutManager().getTopDecorationHeight(targetView);
                } else if (dy < 0) {
                    dy += getLayoutManager().getBottomDecorationHeight(targetView);
                }
                // Straight-line distance: dx 30 and dy 40 give 50. A distance of 0 gives a time of
                // 0, and then no update is made.
                int distance = (int) Math.sqrt(dx * dx + dy * dy);
                int time = calculateTimeForDeceleration(distance);
                if (time > 0) {
                    action.update(-dx, -dy, time, new DecelerateInterpolator());
                }
            }
        };
        // Starting the scroll hands the new scroller to the RecyclerView; it reaches onTargetFound
        // once the target view is laid out.
        tpScroller.setTargetPosition(position);
        startSmoothScroll(tpScroller);
    }

    /**
     * The default pace, which resetSpeed restores.
     */
    private float millisecondsPerInch = 50f;

    public void setSpeed(float speed) {
        // Stores density times speed, which calculateSpeedPerPixel then divides by density again;
        // at density 3, setSpeed(10) stores 30.
        millisecondsPerInch = context.getResources().getDisplayMetrics().density * speed;
    }

    public void resetSpeed() {
        millisecondsPerInch = 50f;
    }
}

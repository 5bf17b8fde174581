/*
 * A RecyclerView that stops intercepting a drag once it has moved farther horizontally than
 * touchSlop and farther horizontally than vertically, which leaves such moves to its child views.
 * Every other event goes through RecyclerView's own interception.
 */
package com.ralvadex.personalcenter.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class NestHorizontalRecycleView extends RecyclerView {

    private float downX;
    private float downY;
    private int touchSlop;

    public NestHorizontalRecycleView(Context context) {
        this(context, null);
    }

    public NestHorizontalRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestHorizontalRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The distance in pixels, twice the scaled edge slop, that a horizontal drag must pass
        // before interception is skipped.
        touchSlop = ViewConfiguration.get(context).getScaledEdgeSlop() * 2;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down coordinates serve as the reference point for every later move in the
                // gesture.
                downY = e.getY();
                downX = e.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                float moveY = e.getY();
                float moveX = e.getX();
                // Example: with touchSlop 20, a move 30 px across and 10 px down returns false,
                // while a move 15 px across does not pass the slop and falls through to super.
                float diffX = Math.abs(moveX - downX);
                float diffY = Math.abs(moveY - downY);

                // Mostly horizontal drags are not intercepted
                if (diffX > touchSlop && diffX > diffY) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }
}

package com.ralvadex.invoice.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A RecyclerView that, on each move, asks its parent not to intercept while the motion is more
 * horizontal than vertical. It releases that request when the finger lifts. lastX and lastY hold
 * the previous event's position.
 */
public class HorizontalRecyclerView extends RecyclerView {

    private float lastX;
    private float lastY;

    public HorizontalRecyclerView(Context context) {
        super(context);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        // The action is not masked, so only the plain down, up and move codes match the cases
        // below.
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX;
                float dy = y - lastY;
                // For example, dx=12 and dy=5 keep the touch in this list, while dx=3 and dy=8 let
                // the parent take it; equal values also let the parent intercept.
                getParent().requestDisallowInterceptTouchEvent(Math.abs(dx) > Math.abs(dy) ? true : false);
                break;
        }
        // The position is stored for every event, including down, so the first move's delta is
        // measured from the touch-down point.
        lastY = y;
        lastX = x;
        return super.dispatchTouchEvent(ev);
    }
}

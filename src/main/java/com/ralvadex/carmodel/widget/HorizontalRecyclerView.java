/*
 * A RecyclerView that keeps horizontal drags for itself inside a parent that scrolls. On each move
 * it compares the distance travelled since the last event, and on lift it lets the parent
 * intercept again.
 */
package com.ralvadex.carmodel.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HorizontalRecyclerView extends RecyclerView {
    /**
     * Coordinates of the previous touch event. They are updated on every action, including
     * ACTION_DOWN.
     */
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
        float curX = ev.getX();
        float curY = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                //横向滑动时不让父布局拦截事件
                float diffX = curX - lastX;
                float diffY = curY - lastY;
                // A horizontal move wins only when it is strictly larger. For example, dx 10 and
                // dy 4 block parent interception, while dx 5 and dy 5 allow it.
                boolean allow = Math.abs(diffX) > Math.abs(diffY) ? true : false;
                getParent().requestDisallowInterceptTouchEvent(allow);
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger lets the parent intercept the next gesture.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Stored after the switch, so the first move is measured from the down point and each
        // later move from the one before it.
        lastX = curX;
        lastY = curY;
        return super.dispatchTouchEvent(ev);
    }
}

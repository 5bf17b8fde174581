/*
 * A NestedScrollView that takes over an upward drag once it has scrolled at least 10 pixels, and
 * otherwise lets the default intercept logic decide.
 */
package com.ralvadex.carmodel.widget.home;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HomeNestedScrollView extends NestedScrollView {

    /**
     * Raw screen Y at ACTION_DOWN; it is not updated on moves, so dy is measured from the
     * touch-down point.
     */
    private int lastTouchY;
    public HomeNestedScrollView(Context context) {
        super(context);
    }

    public HomeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        boolean intercept;
        int scrollY = getScrollY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int y = (int) ev.getRawY();
                // Example: down at raw Y 500 and a move to 480 gives dy 20, an upward drag; it is
                // intercepted only if scrollY is 10 or more.
                int dy = lastTouchY - y;
                if (dy > 0) {//表示向上滑动
                    // Below 10 pixels of scroll, the upward drag is left to the children instead
                    // of going to super.
                    intercept = scrollY >= 10;
                    return intercept;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}

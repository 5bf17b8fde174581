/*
 * A RecyclerView that, on each touch event it receives, asks the nearest enclosing ViewPager not
 * to intercept, so drags inside the list stay with the list. The pager is looked up again on each
 * layout.
 */
package com.ralvadex.news.widget.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class TouchRecyclerView extends RecyclerView{

    private int lastX;
    private int lastY;
    private int touchSlop;

    private static final int NO_POINTER = -1;
    private int activePointerId = NO_POINTER;

    private ViewGroup viewPager;

    public TouchRecyclerView(Context context) {
        super(context);
    }

    public TouchRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        viewPager = findViewPager(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (viewPager != null) {
            // Repeated for every event because a ViewGroup clears this request when a new gesture
            // starts with ACTION_DOWN.
            viewPager.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Walks up the parent chain from the given view and returns the first ViewPager, or null once
     * a parent is not a View.
     */
    private ViewGroup findViewPager(View root) {
        while (true) {
            if (root instanceof ViewPager) break;
            ViewParent parent = root.getParent();
            root = parent instanceof View ? (View)parent : null;
            if (root == null) break;
        }
        return (ViewGroup)root;
    }
}

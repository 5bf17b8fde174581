/*
 * A RecyclerView that pauses Glide image loading while the list moves and resumes it when the list
 * stops. It also decides when to take over a touch gesture by tracking one finger at a time. That
 * finger is the first one down, then the newest finger down, and another finger when the tracked
 * one lifts. The decision compares that finger's travel from its own landing point against the
 * touch slop. init() sets the slop and registers the scroll listener, and setScrollingTouchSlop()
 * keeps that slop in step with the paging or default mode. onInterceptTouchEvent() updates the
 * tracked pointer and origin on each down or up, then on a move passes to the RecyclerView only
 * once the movement clears the slop.
 */
package com.ralvadex.shortvideo.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.bumptech.glide.Glide;

/**
 * @Description 多点触控时按当前手指判断是否拦截滑动，具体操作就是重写onInterceptTouchEvent（）！
 */

public class XRecyclerViewOut extends RecyclerView {

    // 滑动状态监听
    private class ScrollStateListener extends OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // When the hosting activity is finishing, the listener makes no Glide call at all.
            if(getContext() instanceof Activity && ((Activity) getContext()).isFinishing()){
                return;
            }
            switch (newState) {
                case SCROLL_STATE_IDLE:{
                    // Glide.with refuses a destroyed Activity, so every Glide call is guarded by
                    // this check.
                    if (getContext() != null && getContext() instanceof Activity && !((Activity) getContext()).isDestroyed()) {
                        // Once scrolling stops, loads that were paused during the drag or fling
                        // start again.
                        Glide.with(getContext()).resumeRequests();
                    }
                    break;}
                case SCROLL_STATE_DRAGGING:
                // Dragging and settling share one branch, so a fling also holds back loads for
                // rows that only pass by.
                case SCROLL_STATE_SETTLING:{
                    if (getContext() != null && getContext() instanceof Activity && !((Activity) getContext()).isDestroyed()) {
                        Glide.with(getContext()).pauseRequests();
                    }
                    break;}
                default:
                    break;
            }
        }
    }

    public XRecyclerViewOut(Context context) {
        super(context);
        init();
    }

    public XRecyclerViewOut(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XRecyclerViewOut(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private static final int INVALID_POINTER_ID = -1;
    /**
     * Id of the finger whose travel is measured; -1 until the first ACTION_DOWN.
     */
    private int activePointerId = INVALID_POINTER_ID;
    private int touchSlop;
    /**
     * Origin of the tracked finger, rounded to whole pixels.
     */
    private int initialDownX;
    private int initialDownY;

    private void init() {
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Default slop; setScrollingTouchSlop replaces it with the paging slop when asked.
        touchSlop = vc.getScaledTouchSlop();
        addOnScrollListener(new ScrollStateListener());
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Any constant other than these two leaves the local slop unchanged, though the parent
        // still receives it.
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                touchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);
        final int actionIndex = MotionEventCompat.getActionIndex(event);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = MotionEventCompat.getPointerId(event, 0);
                // Adding 0.5f before the int cast rounds to the nearest pixel for positive
                // coordinates, e.g. 10.6 becomes 11.
                initialDownX = (int) (event.getX() + 0.5f);
                initialDownY = (int) (event.getY() + 0.5f);
                return super.onInterceptTouchEvent(event);

            case MotionEventCompat.ACTION_POINTER_DOWN:
                // The newest finger becomes the tracked one, so its moves are measured from where
                // it landed and not from the first finger.
                activePointerId = MotionEventCompat.getPointerId(event, actionIndex);
                initialDownX = (int) (MotionEventCompat.getX(event, actionIndex) + 0.5f);
                initialDownY = (int) (MotionEventCompat.getY(event, actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(event);

            case MotionEvent.ACTION_POINTER_UP:
                // When the tracked finger lifts, another finger takes over and its position is the
                // new origin.
                if (MotionEventCompat.getPointerId(event, actionIndex) == activePointerId) {
                    // Picks index 1 if index 0 lifted, otherwise index 0; with three or more
                    // fingers this need not be the most recent one.
                    final int newIndex = actionIndex == 0 ? 1 : 0;
                    activePointerId = MotionEventCompat.getPointerId(event, newIndex);
                    initialDownX = (int) (MotionEventCompat.getX(event, newIndex) + 0.5f);
                    initialDownY = (int) (MotionEventCompat.getY(event, newIndex) + 0.5f);
                }
                return super.onInterceptTouchEvent(event);

            case MotionEvent.ACTION_MOVE: {
                final int index = MotionEventCompat.findPointerIndex(event, activePointerId);
                // The tracked pointer is missing from this event, so the break falls through to
                // return false and nothing is intercepted.
                if (index < 0) {
                    break;
                }

                final int x = (int) (MotionEventCompat.getX(event, index) + 0.5f);
                final int y = (int) (MotionEventCompat.getY(event, index) + 0.5f);
                // The slop test runs only before dragging starts; during a drag the RecyclerView
                // decides alone.
                if (getScrollState() != SCROLL_STATE_DRAGGING) {
                    final int dx = x - initialDownX;
                    final int dy = y - initialDownY;
                    boolean startScroll = false;
                    // With slop 16, dx 20 and dy 30 on a horizontal-only layout, dx does not
                    // dominate and the layout cannot scroll vertically, so no scroll starts.
                    if (getLayoutManager().canScrollHorizontally() && Math.abs(dx) > touchSlop && (Math.abs(dx) >= Math.abs(dy) || getLayoutManager().canScrollVertically())) {
                        startScroll = true;
                    }
                    if (getLayoutManager().canScrollVertically() && Math.abs(dy) > touchSlop && (Math.abs(dy) >= Math.abs(dx) || getLayoutManager().canScrollHorizontally())) {
                        startScroll = true;
                    }
                    // Both gates must pass: our slop check on the tracked finger and the
                    // RecyclerView's own check.
                    return startScroll && super.onInterceptTouchEvent(event);
                }
                return super.onInterceptTouchEvent(event);
            }
            default:
                return super.onInterceptTouchEvent(event);
        }
        return false;
    }
}

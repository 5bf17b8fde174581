/*
 * Stops a running app bar fling when a new touch or nested scroll starts, and ignores nested
 * scroll callbacks once a non-touch nested scroll has been seen. It keeps two flags:
 * onNestedPreScroll sets nonTouchScrolling for non-touch scrolls, and each intercepted touch
 * copies it into scrollBlocked. onStopNestedScroll clears both flags. Stopping a fling reads
 * private fields two class levels up by reflection.
 */
package com.ralvadex.invoice.view;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.lang.reflect.Field;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    private static final String TAG = "CustomAppbarLayout";
    /**
     * This equals the type the support library passes to nested scroll callbacks for non-touch
     * scrolling such as flings.
     */
    private static final int TYPE_NON_TOUCH = 1;

    private boolean scrollBlocked;
    private boolean nonTouchScrolling;

    public FixAppBarLayoutBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        return handleInterceptTouch(parent, child, ev);
    }

    /**
     * 非触摸滚动期间屏蔽后续嵌套滚动，按下时停止正在进行的 fling
     */
    public boolean handleInterceptTouch(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // After these lines scrollBlocked equals nonTouchScrolling. So a touch that arrives during
        // a fling blocks the following nested scroll callbacks until onStopNestedScroll clears
        // them.
        scrollBlocked = false;
        if (nonTouchScrolling) {
            scrollBlocked = true;
        }

        // Only the initial down event stops the fling; move and up events pass straight to the
        // parent class.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            stopFling(child);
        }

        return super.onInterceptTouchEvent(parent, child, ev);
    }

    /**
     * 通过反射移除父类的 mFlingRunnable 并中止 mScroller
     */
    private void stopFling(AppBarLayout appBarLayout) {
        try {
            // getClass() is the runtime class, so two levels up is the superclass of
            // AppBarLayout.Behavior only when this class itself is instantiated; a subclass would
            // shift the lookup by one level.
            Class<?> cls = getClass().getSuperclass().getSuperclass();
            Field mFlingRunnableF = cls.getDeclaredField("mFlingRunnable");
            Field mScrollerF = cls.getDeclaredField("mScroller");
            mFlingRunnableF.setAccessible(true);
            mScrollerF.setAccessible(true);
            // If that class lacks either field, NoSuchFieldException is printed in the catch below
            // and no fling is stopped.
            Runnable mFlingRunnable = (Runnable) mFlingRunnableF.get(this);
            OverScroller mScroller = (OverScroller) mScrollerF.get(this);
            if (mFlingRunnable != null) {
                appBarLayout.removeCallbacks(mFlingRunnable);
                // Removing the posted runnable stops further fling steps. Clearing the field makes
                // the parent class treat no fling as pending.
                mFlingRunnableF.set(this, null);
            }
            // Aborting the scroller stops an animation even when no runnable was queued.
            if (mScroller != null && !mScroller.isFinished()) {
                mScroller.abortAnimation();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Stop any current flings as a result of this touch
        stopFling(child);
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        // Setting the flag does not block this call, because scrollBlocked changes only on the
        // next intercepted touch event.
        if (type == TYPE_NON_TOUCH) {
            nonTouchScrolling = true;
        }
        // While blocked, consumed is left untouched, so the app bar takes none of dy and the
        // target keeps the whole scroll.
        if (!scrollBlocked) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (!scrollBlocked) {
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
        // Both flags are cleared after the parent has finished, so the next gesture starts
        // unblocked.
        nonTouchScrolling = false;
        scrollBlocked = false;
    }
}

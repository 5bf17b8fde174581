/*
 * Wraps a ViewPager so that swipe paging can be switched off. While isCanScroll is false, the
 * touch and intercept calls return false without reaching the base class, and setCurrentItem(int)
 * jumps without animation. The flag starts true and changes only through setCanScroll.
 */
package com.drarono.autoeasy.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class TabHostViewPager extends ViewPager {

    /**
     * 是否允许左右滚动
     */
    private boolean isCanScroll = true;

    /**
     * 设置是否允许滚动
     */
    public void setCanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    public TabHostViewPager(Context context) {
        super(context);
    }

    public TabHostViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false early reports the event as unhandled, so the pager starts no drag.
        return isCanScroll ? super.onTouchEvent(ev) : false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting leaves the touch with the child page instead of claiming it as a swipe.
        return isCanScroll ? super.onInterceptTouchEvent(ev) : false;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        // In this branch isCanScroll is false, so passing it makes the jump with smoothScroll off.
        if (!isCanScroll) {
            super.setCurrentItem(item, isCanScroll);
        } else {
            super.setCurrentItem(item);
        }
    }
}

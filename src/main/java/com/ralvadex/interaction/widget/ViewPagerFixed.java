/*
 * A ViewPager whose touch handling swallows any exception thrown by the base implementation.
 */
package com.ralvadex.interaction.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerFixed extends ViewPager {
    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean ret = false;
        try {
            // If the base call throws, ret stays false, so the event is reported as not handled
            // and, in onInterceptTouchEvent, as not intercepted.
            ret = super.onTouchEvent(ev);
        } catch (Exception e) {
        }
        return ret;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean ret = false;
        try {
            ret = super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
        }
        return ret;
    }

}

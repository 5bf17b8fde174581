/*
 * A ViewPager whose swiping can be switched off. While the scrollable flag is false, touch
 * handling and interception both return false, so the gesture goes to other views. The same
 * happens while the pager shows item zero and has no child pages laid out.
 */
package com.drarono.elita_lib.ui.main.banner.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ElitaBannerViewPager extends ViewPager {
    public ElitaBannerViewPager(Context context) {
        super(context);
    }

    public ElitaBannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts true, so the pager swipes normally until setScrollable(false) is called.
     */
    private boolean scrollable = true;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollable)
            return false;
        else {
            // No pages laid out yet: ignore the touch
            if (getCurrentItem() == 0 && getChildCount() == 0)
                return false;
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollable)
            return false;
        else {
            // Same empty-pager check as onTouchEvent, so a pager with no pages does not claim the
            // gesture from its parent.
            if (getCurrentItem() == 0 && getChildCount() == 0)
                return false;
            return super.onInterceptTouchEvent(ev);
        }
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}

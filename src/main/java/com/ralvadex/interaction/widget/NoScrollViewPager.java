/*
 * ViewPager whose touch paging follows a flag. While noScroll is false, touch events are neither
 * intercepted nor handled here, so swipes do not change pages and child views keep their touches.
 * While it is true, the standard ViewPager touch handling applies.
 */
package com.ralvadex.interaction.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager
{

    private boolean noScroll;

    public boolean isNoScroll()
    {
        return noScroll;
    }

    public void setNoScroll(boolean noScroll)
    {
        this.noScroll = noScroll;
    }

    public NoScrollViewPager(Context context)
    {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        return super.dispatchTouchEvent(ev);

    }

    public boolean onInterceptTouchEvent(MotionEvent ev)
    {

        return noScroll ? super.onInterceptTouchEvent(ev) : false;

    }

    public boolean onTouchEvent(MotionEvent ev)
    {
        return noScroll ? super.onTouchEvent(ev) : false;

    }

}

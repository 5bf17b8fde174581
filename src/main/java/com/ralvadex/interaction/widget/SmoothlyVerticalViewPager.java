/*
 * Extends a vertical ViewPager with a switch that turns off swiping between pages and a
 * smooth-scroll override that never passes a zero velocity.
 */
package com.ralvadex.interaction.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ralvadex.libcommon.widgets.verticalvp.VerticalViewPager;

public class SmoothlyVerticalViewPager extends VerticalViewPager {

    public SmoothlyVerticalViewPager(Context context) {
        super(context);
    }

    public SmoothlyVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // a zero velocity is replaced by 1 so the scroll is always animated
    @Override
    protected void smoothScrollTo(int cur, int oldCur, int velocity) {
        super.smoothScrollTo(cur, oldCur, velocity == 0?1:velocity);
    }

    private boolean slideEnabled = true;
    /**
     * When set to false, both touch methods return false, so the pager neither takes touches from
     * its children nor handles them itself.
     */
    public void setSlide(boolean enabledSlide) {
        this.slideEnabled = enabledSlide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(!slideEnabled){
            return  slideEnabled;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(!slideEnabled){
            return false;
        }
        return super.onTouchEvent(ev);
    }
}

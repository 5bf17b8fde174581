/*
 * A ViewPager whose touch paging can be switched off: after setNoScroll(true) it neither
 * intercepts nor handles touches.
 */
package com.drarono.autoeasy.module.news.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NewsViewPager extends ViewPager {

	/**
	 * Starts false, so swiping works until setNoScroll(true) is called.
	 */
	private boolean noScroll;


	public NewsViewPager(Context context){
        super(context);
    }
	
	public NewsViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public void setNoScroll(boolean value){
		this.noScroll = value;
	}
	
	@Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScroll) return false;
        else {
            return super.onTouchEvent(ev);
        }
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here leaves touches to child views while paging is off.
        if (noScroll) return false;
        else {
            return super.onInterceptTouchEvent(ev);
        }
    }

	
}

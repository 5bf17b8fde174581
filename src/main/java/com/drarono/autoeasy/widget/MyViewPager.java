/*
 * ViewPager whose touch handlers catch any exception thrown by the superclass and then report the
 * event as unhandled.
 */
package com.drarono.autoeasy.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {
	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * If super throws, false is returned, so the pager does not claim this event.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean response = false;
		try {
			response = super.onTouchEvent(event);
		} catch (Exception e) {
		}
		return response;
	}

	/**
	 * Same pattern for interception: after an exception, false means the pager does not take the
	 * gesture from its children.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean response = false;
		try {
			response = super.onInterceptTouchEvent(event);
		} catch (Exception e) {
		}
		return response;
	}

	@Override
	protected void onPageScrolled(int position, float arg1, int arg2) {
		super.onPageScrolled(position, arg1, arg2);
	}

}

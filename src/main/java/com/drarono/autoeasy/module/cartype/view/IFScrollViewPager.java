/*
 * ViewPager whose swipe paging can be turned off with setIsScroll(false). When it is off, both
 * intercept and touch handling return false, so the pager never moves and touches reach the child
 * pages. Paging is on by default.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class IFScrollViewPager extends ViewPager {
	private boolean mIsScroll = true;

	public IFScrollViewPager(Context context) {
		super(context);
	}

	public IFScrollViewPager(Context context, AttributeSet attr) {
		super(context, attr);
	}

	public boolean isScroll() {
		return mIsScroll;
	}

	public void setIsScroll(boolean boo) {
		this.mIsScroll = boo;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		if (mIsScroll) {
			return super.onInterceptTouchEvent(ev);
		} else {
			return false;
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Short-circuits, so the pager's own touch handling is skipped while paging is off.
		return mIsScroll && super.onTouchEvent(ev);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {


		// Dispatch is unchanged; the on/off check happens in the intercept and touch handlers.
		return super.dispatchTouchEvent(ev);

	}
}

/*
 * Draws a row of dots, one for each page of an attached ViewPager, and highlights the current
 * page. At each draw it reads the page count and the current item from the pager. It then centres
 * the row inside the padded content box and draws one drawable over and over. Each time it sets
 * that drawable either to the view's normal state or to a selected state, the latter for the
 * active dot only. Page scroll callbacks update the active dot, and onMeasure sizes the view to
 * fit the dots plus padding.
 */
package com.drarono.autoeasy.widget.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * ViewPager page indicator to collaborate with ViewPager.
 * 
 */
@NBSInstrumented
public class PageIndicatorDrawable extends View implements ViewPager.OnPageChangeListener {

	/**
	 * Gap between dots, applied as raw pixels: init copies it into mSpace without density scaling.
	 */
	private static final int DOT_SPACE_DP = 10;
	private static final int GRAVITY = Gravity.CENTER;

	private Drawable mDrawable;
	private int mDotCount;
	private int mActiveDot;
	/**
	 * The view's own state with the selected state added, applied only to the active dot.
	 */
	private int[] mDrawableState; // selected
	private int mSpace;

	private ViewPager mVp;
	// content box
	private Rect mContentRect = new Rect();
	private Rect mDrawRect = new Rect();

	public PageIndicatorDrawable(Context context) {
		this(context, null);
	}

	public PageIndicatorDrawable(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PageIndicatorDrawable(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mDotCount = 1;
		mActiveDot = 0;

		init();
	}

	private void init() {
		mSpace = DOT_SPACE_DP;
		// The argument 1 reserves one extra slot, so that mergeDrawableStates can append the
		// selected state.
		mDrawableState = onCreateDrawableState(1);
		mergeDrawableStates(mDrawableState, SELECTED_STATE_SET);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();

		// Rebuilt whenever the view's state changes, so the active dot also follows states such as
		// enabled or pressed.
		mDrawableState = onCreateDrawableState(1);
		mergeDrawableStates(mDrawableState, SELECTED_STATE_SET);

		invalidate();
	}

	@Override
	protected boolean verifyDrawable(Drawable who) {
		boolean ret = super.verifyDrawable(who);
		if (!ret && (who == mDrawable)) {
			ret = true;
		}
		return ret;
	}

	/**
	 * 设置选中第几个小点
	 */
	public void setActiveDot(int dot) {
		if ((dot >= 0) || (dot < mDotCount)) {
			mActiveDot = dot;
			invalidate();
		}
	}

	/**
	 * 设置小点的总个数
	 */
	public void setDotCount(int count) {
		// Counts of zero or less are ignored, and mDotCount starts at 1, so at least one dot is
		// always laid out, even for an empty pager.
		if (count > 0) {
			mDotCount = count;
			invalidate();
		}
	}

	/**
	 * 设置小点的Drawable
	 */
	public void setDotDrawable(Drawable drawable) {
		if (drawable != null && mDrawable != drawable) {
			// Bounds stay at the drawable's intrinsic size, because onDraw places each dot by
			// moving the canvas, not by changing bounds.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			drawable.setCallback(this);

			if (drawable.isStateful()) {
				drawable.setState(getDrawableState());
			}

			mDrawable = drawable;

			// onMeasure depends on the drawable's size, so a new drawable needs a new layout pass.
			requestLayout();
			invalidate();
		}
	}

	/**
	 * 设置Pager并初始化
	 */
	public void setViewPager(ViewPager vp, int init) {
		setViewPager(vp);
		setCurrentItem(init);
	}

	public void setViewPager(ViewPager vp) {
		if (mVp != vp) {
			mVp = vp;
			// This replaces any page-change listener set on the pager before.
			mVp.setOnPageChangeListener(this);
			invalidate();
		}
	}

	/**
	 * 设置Pager当前项
	 */
	public void setCurrentItem(int item) {
		if (mVp != null) {
			mVp.setCurrentItem(item);
			mActiveDot = item;
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mVp != null) {
			// Requires the pager to have an adapter, because the count is read from it at every
			// draw.
			setDotCount(mVp.getAdapter().getCount());
			setActiveDot(mVp.getCurrentItem());

			Drawable d = mDrawable;
			if (d != null) {
				// draw point drawable
				final int count = mDotCount;
				final int lh = d.getIntrinsicHeight();
				final int lw = d.getIntrinsicWidth();
				// Row width is dots times (gap plus dot width) minus one trailing gap; for
				// example, 3 dots 8 wide with a gap of 10 give 3*18-10 = 44.
				final int wh = Math.max(0, count * (mSpace + lw) - mSpace);

				mContentRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
				// With CENTER, mDrawRect becomes a box wh wide and lh high, centred in the content
				// box.
				Gravity.apply(GRAVITY, wh, lh, mContentRect, mDrawRect);

				canvas.save();
				canvas.translate(mDrawRect.left, mDrawRect.top);
				for (int i = 0; i < count; ++i) {
					// A stateless drawable cannot show a selection, so every dot then looks the
					// same.
					if (d.isStateful()) {
						int[] states = getDrawableState();
						if (i == mActiveDot) {
							states = mDrawableState;
						}
						d.setState(states);
					}
					d.draw(canvas);
					// Moves right by one dot width plus the gap, ready for the next dot.
					canvas.translate(mSpace + d.getIntrinsicWidth(), 0);
				}
				canvas.restore();
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int w = 0;
		final int count = mDotCount;
		int h = 0;
		Drawable d = mDrawable;
		if (d != null) {
			h = d.getIntrinsicHeight();
			// Uses the same width formula as onDraw; resolveSize then lets the parent's measure
			// spec limit or override it.
			w = count * (mSpace + d.getIntrinsicWidth()) - mSpace;
		}
		h += getPaddingTop() + getPaddingBottom();
		w += getPaddingRight() + getPaddingLeft();

		w = resolveSize(w, widthMeasureSpec);
		h = resolveSize(h, heightMeasureSpec);
		setMeasuredDimension(w, h);
	}

	// implement OnPageChangeListener interface
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// position is the leftmost visible page, so while swiping forward the earlier page's dot
		// stays active until the scroll ends.
		mActiveDot = position;
		setActiveDot(mActiveDot);
	}

	@Override
	public void onPageSelected(int position) {
		// Only trace hooks run here; the active dot comes from onPageScrolled and onDraw.
		NBSEventTraceEngine.onPageSelectedEnter(position, this);
		NBSEventTraceEngine.onPageSelectedExit();
	}

}

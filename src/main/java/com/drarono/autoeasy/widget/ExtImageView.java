/*
 * An ImageView whose size comes only from the width spec. onMeasure resolves a width, passes the
 * width spec to the superclass as both dimensions, and sets the height to width times
 * mSizePercent. While measuring, it also raises the minimum height of the parent's second child to
 * that width.
 */
package com.drarono.autoeasy.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ExtImageView extends ImageView
{
	/**
	 * Height-to-width ratio applied in onMeasure; at 1, a 300 px width gives a 300 px height.
	 */
	private float	mSizePercent	= 1;

	public ExtImageView(Context context)
	{
		super(context);
	}

	public ExtImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public ExtImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int widthSQ = measureWidth(widthMeasureSpec);
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);

		// keep the sibling view at least as tall as this image
		ViewGroup listview = (ViewGroup) this.getParent();
		// getChildAt returns null when the parent has fewer than two children, and the check below
		// then skips the sibling.
		View textView = listview.getChildAt(1);
		if (textView != null)
		{
			textView.setMinimumHeight(widthSQ);
		}
		setMeasuredDimension(widthSQ, (int) (widthSQ * mSizePercent));
	}

	private int measureWidth(int measureSpec)
	{
		int specMode = View.MeasureSpec.getMode(measureSpec);
		int specSize = View.MeasureSpec.getSize(measureSpec);
		if (specMode == MeasureSpec.AT_MOST || specMode == MeasureSpec.EXACTLY)
		{
			return specSize;
		}
		else
		{
			// unconstrained: a third of the screen width
			Activity activity = (Activity) this.getContext();
			Display display = activity.getWindowManager().getDefaultDisplay();
			// E.g. a 1080 px wide display gives 1080 / 3 - 10 = 350 px.
			return display.getWidth() / 3 - 10;
		}
	}
}

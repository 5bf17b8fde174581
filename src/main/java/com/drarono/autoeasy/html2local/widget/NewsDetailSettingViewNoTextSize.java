/*
 * Settings panel variant with the text-size controls removed. The context-only and listener
 * constructors hide the small and large views and the seek bar, set the cancel view's top margin
 * to zero, and set the first child's height to 115 dp. The AttributeSet constructor only delegates
 * to the superclass, so a panel inflated from XML keeps those controls and its height.
 */
package com.drarono.autoeasy.html2local.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.drarono.autoeasy.R;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * 
 * 新闻详情无字体大小页,设置
 */
public class NewsDetailSettingViewNoTextSize extends NewsDetailSettingView {
	
	public NewsDetailSettingViewNoTextSize(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NewsDetailSettingViewNoTextSize(Context context) {
		super(context);
		findViewById(R.id.small).setVisibility(GONE);
		findViewById(R.id.large).setVisibility(GONE);
		seekBar.setVisibility(GONE);
		// The casts assume both views are laid out in a RelativeLayout; other layout params would
		// throw ClassCastException here.
		RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams)cancel.getLayoutParams();
		lp1.topMargin = 0;
		cancel.setLayoutParams(lp1);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)getChildAt(0).getLayoutParams();
        // dp2px converts the fixed 115 dp panel height to pixels for the current screen density.
        lp.height = ResourceUtils.dp2px(115);
        getChildAt(0).setLayoutParams(lp);
	}
	
	public NewsDetailSettingViewNoTextSize(Context context, DayBlackChangeListener listener) {
		super(context, listener);
		// Repeats the steps of the context-only constructor, so a change to one must be copied to
		// the other.
		findViewById(R.id.small).setVisibility(GONE);
		findViewById(R.id.large).setVisibility(GONE);
		seekBar.setVisibility(GONE);
		RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams)cancel.getLayoutParams();
		lp1.topMargin = 0;
		cancel.setLayoutParams(lp1);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)getChildAt(0).getLayoutParams();
        lp.height = ResourceUtils.dp2px(115);
        getChildAt(0).setLayoutParams(lp);
	}
	
	
}

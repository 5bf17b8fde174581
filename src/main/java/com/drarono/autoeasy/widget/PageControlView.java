/*
 * Draws a row of page-indicator dots. setCount fixes how many there are, and generatePageControl
 * rebuilds one ImageView per page, with the selected drawable at the current page. The drawables
 * and spacing come from PagerIndexStyle attributes, or from defaults when those attributes are
 * absent.
 */
package com.drarono.autoeasy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drarono.autoeasy.R;

public class PageControlView extends LinearLayout {

	private Context context;
	private int count;
	public int pagerIndex;
	public int pagerIndexSelected;
	public int pagerPadding;

	public PageControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.PagerIndexStyle);
		pagerIndex = ta.getResourceId(R.styleable.PagerIndexStyle_pagerIndex, R.drawable.pager_readpage_point_normal);
		pagerIndexSelected = ta.getResourceId(R.styleable.PagerIndexStyle_pagerIndexSelected,  R.drawable.pager_readpage_point_selected);
		// The default is 3 raw pixels, not density-scaled.
		pagerPadding = ta.getDimensionPixelSize(R.styleable.PagerIndexStyle_pagerPadding, 3);
		ta.recycle();

	}

	/**
	 * This constructor leaves both drawable ids and the padding at 0 until setPageIndexSelect is
	 * called.
	 */
	public PageControlView(Context context) {
		super(context);
		this.context = context;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setPageIndexSelect(int selected, int noselected){
		this.pagerIndexSelected = selected;
		this.pagerIndex = noselected;
	}
	
	/**
	 * Example: with count 3 and currentPage 1 the dots are normal, selected, normal, and only the
	 * first two get right padding. A currentPage outside the range makes every dot normal, and a
	 * count of 0 leaves the view empty.
	 */
	public void generatePageControl(int currentPage) {
		this.removeAllViews();
		for (int i = 0; i < count; i++) {
			ImageView imageView = new ImageView(context);
			if (currentPage == i) {
				imageView.setImageResource(pagerIndexSelected);
			} else {
				imageView.setImageResource(pagerIndex);
			}
			if (i != (count - 1)) {
				imageView.setPadding(0, 0, pagerPadding, 0);
			} else {
				imageView.setPadding(0, 0, 0, 0);
			}
			addView(imageView);
		}
	}
}

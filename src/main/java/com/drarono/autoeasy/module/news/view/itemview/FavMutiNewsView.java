/*
 * Multi-image news row for favourites: after the base data is set it adds the organization name,
 * and it registers no click listeners of its own through the base hook.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;
import android.util.AttributeSet;

public class FavMutiNewsView extends BaseNewsMutiView {

	public FavMutiNewsView(Context context) {
		super(context);

	}

	public FavMutiNewsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public FavMutiNewsView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	protected void setDifData() {
		super.setDifData();
		setOrgname();

	}

	@Override
	protected void registerOnClickListener() {
	}

}

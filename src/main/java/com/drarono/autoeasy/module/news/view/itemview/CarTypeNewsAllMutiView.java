/*
 * Builds a multi-picture news row for car-type lists. When tapped with an item bound, it marks the
 * title as read, logs an analytics event when the list type is "8", notifies whichever listener
 * its constructor received, and opens the detail through goDetail.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.module.news.adapter.newslist.NewsAdapter;
import com.drarono.autoeasy.module.news.adapter.newslist.ListViewCallbacks;

public class CarTypeNewsAllMutiView extends BaseNewsMutiView {

	public CarTypeNewsAllMutiView(Context context) {
		super(context);
		init();
	}

	/**
	 * Each typed constructor stores one of the two listener kinds; the tap handler calls each only
	 * when it is non-null, so a row built without either still marks the title read and opens the
	 * detail.
	 */
	public CarTypeNewsAllMutiView(Context context, String type, int fromNews,
			ListViewCallbacks.ListViewListener listener) {
		super(context);
		mListViewListener = listener;
		mType = type;
		mFromNews = fromNews;
		init();
	}

	public CarTypeNewsAllMutiView(Context context, String type, int fromNews,
			NewsAdapter.OnNewsClickListener listener) {
		super(context);
		mListener = listener;
		mType = type;
		mFromNews = fromNews;
		init();
	}

	public CarTypeNewsAllMutiView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CarTypeNewsAllMutiView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
	}

	/**
	 * Replaces the base click hook with one whole-row listener; taps before mNews is bound do
	 * nothing between the timing calls.
	 */
	@Override
	protected void registerOnClickListener() {
		this.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);// 统计时长
				if (mNews != null) {
					setTitleColorReaded();
					if ("8".equals(mType)) {
						Analytics2.trackNewsClick(mNews.getNewsId(), -1, "20",
								18);
					}
					if (null != mListViewListener) {
						mListViewListener.onClick(mNews.getNewsId(),
								mNews.getType(), mType);
					}
					if (null != mListener) {
						mListener.onClick(mNews.getNewsId(), mNews.getType(),
								mType, mNews.isTuijian, mPosition);
					}
					goDetail();
				}
				NBSEventTraceEngine.onClickEventExit();// 统计时长
			}
		});
	}

}

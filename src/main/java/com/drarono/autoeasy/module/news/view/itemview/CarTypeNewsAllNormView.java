/*
 * Builds a single-picture news row for car-type lists and binds a HeadNews into it with setData. A
 * tap with an item bound logs an analytics event when the list type is "8", marks the title as
 * read, calls whichever of the two listeners the constructor stored, and opens the article through
 * goNewsDetail.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.module.news.adapter.newslist.NewsAdapter;
import com.drarono.autoeasy.module.news.adapter.newslist.ListViewCallbacks;
import com.drarono.ycbaselib.datebase.model.HeadNews;

public class CarTypeNewsAllNormView extends BaseNewsNormalView {
	public CarTypeNewsAllNormView(Context context) {
		super(context);
		init();
	}

	public CarTypeNewsAllNormView(Context context, String type, int fromNews,
			ListViewCallbacks.ListViewListener listener) {
		super(context);
		mListViewListener = listener;
		mType = type;
		mFromNews = fromNews;
		init();
	}

	public CarTypeNewsAllNormView(Context context, String type, int fromNews,
			NewsAdapter.OnNewsClickListener listener) {
		super(context);
		mListener = listener;
		mType = type;
		mFromNews = fromNews;
		init();
	}

	public CarTypeNewsAllNormView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CarTypeNewsAllNormView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
	}

	/**
	 * Unlike CarTypeNewsAllMutiView, this handler sends the analytics event before marking the
	 * title as read.
	 */
	@Override
	protected void regeisterOnClickListener() {
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);// 统计时长
				if (null != mNews) {
					if ("8".equals(mType)) {
						Analytics2.trackNewsClick(mNews.getNewsId(), -1, "20", 18);
					}
					setTitleColorReaded();
					
					if(null != mListViewListener) {
						mListViewListener.onClick(mNews.getNewsId(), mNews.getType(), mType);
					}
					if (null != mListener) {
						// The position passed here is the index stored by setData, so the row must
						// be bound before a tap reports the right position.
						mListener.onClick(mNews.getNewsId(), mNews.getType(), mType, mNews.isTuijian, mPosition);
					}
					
					goNewsDetail();
				}
				NBSEventTraceEngine.onClickEventExit();// 统计时长
			}
		});
	}

	/**
	 * Expects a non-null item. The source slot shows the publish time and the second info slot
	 * shows the comment count, and the position is kept for the click listener.
	 */
	public void setData(HeadNews news, int position) {
		mNews = news;
		mPosition = position;
		mSrc.setText(news.getPublishTime());
		mTitle.setText(news.getTitle());
		setCommentCount(mAssistInfo2, news.getCommentCount());
		setImageAuto(news.getPicCover());
	}

}

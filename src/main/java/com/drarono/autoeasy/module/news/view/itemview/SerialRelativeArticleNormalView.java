/*
 * Normal news item for articles related to a car series. init tags the view with source code 26,
 * hides the separator line and shows the video icon when those views exist in the layout. setData
 * binds a HeadNews with its list position. A click records the click, marks the title read and
 * opens the detail page.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.ycbaselib.datebase.dao.FavStateDbManager;
import com.drarono.ycbaselib.datebase.model.HeadNews;

/**
 * 相关资讯Item，搜索相关的文章
 */
public class SerialRelativeArticleNormalView extends BaseNewsNormalView {
	public SerialRelativeArticleNormalView(Context context) {
		super(context);
		init();
	}

	public SerialRelativeArticleNormalView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SerialRelativeArticleNormalView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		mFromNews = 26;
		View assistInfoSparateLine = findViewById(R.id.assistInfoSparateLine);
		if (assistInfoSparateLine != null) {
			assistInfoSparateLine.setVisibility(GONE);
		}
		View vedioImage = findViewById(R.id.vedio_image);
		if (vedioImage != null) {
			vedioImage.setVisibility(VISIBLE);
		}
	}

	@Override
	protected void regeisterOnClickListener() {
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// A click before any news is bound only closes the trace; the exit call before
				// return keeps each enter paired with an exit.
				if (mNews == null) {
					NBSEventTraceEngine.onClickEventExit();
					return;
				}
				Analytics2.trackNewsClick(mNews.getNewsId(), mPosition, mNews.getType(), 26);
				// Marks the title read at once and stores that state under tag "27" before opening
				// the detail page.
				mTitle.setSelected(true);
				FavStateDbManager.getInstance().save(mNews.getNewsId(), mNews.getType(), "27");
				goNewsDetail();
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	}

	public void setData(HeadNews news, int position, boolean isRead) {
		if (news != null) {
			mNews = news;
			mPosition = position;
			mTitle.setText(mNews.getTitle());
			mTitle.setSelected(isRead);
			mSrc.setVisibility(VISIBLE);
			mSrc.setText(TimeFormatter.formatDate(mNews.getPublishTime()));
			setCommentCount(mAssistInfo2, mNews.getCommentCount());
			// An empty cover skips setImageAuto, so the image already shown stays in place.
			if (!TextUtils.isEmpty(mNews.getPicCover())) {
				setImageAuto(mNews.getPicCover());
			}
			// Only types 4 and 2 show the video icon; others hide it while keeping its space,
			// which overrides the VISIBLE set in init.
			if (TextUtils.equals(mNews.getType(), "4") || TextUtils.equals(mNews.getType(), "2")) {
				mVedioImage.setVisibility(VISIBLE);
			} else {
				mVedioImage.setVisibility(View.INVISIBLE);
			}
		}
	}
}

/*
 * Car-type variant of the video row: it sends 26 as the origin code on detail links, uses the
 * CARTYPE player position, and reports analytics only for whole-row taps, leaving the title and
 * bottom hooks empty.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;
import android.util.AttributeSet;

import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.module.news.ListVideoPlayManager;
import com.drarono.autoeasy.module.news.fragment.NewsHeadLineFragment;

/**
 * 描述： 车型下面的video，统计等，从外面传递 
 */
public class CarTypeVideoView extends BaseVideoItemView {

	public CarTypeVideoView(Context context, String type, int positionInList, NewsHeadLineFragment.HeadLineTagOnclickListener headLineTagOnclickListener) {
		super(context, type, positionInList, headLineTagOnclickListener);
	}

	public CarTypeVideoView(Context context, String type, int positionInList, int fromNews) {
		super(context, type, positionInList,fromNews);
	}

	public CarTypeVideoView(Context context, String type, int positionInList) {
		super(context, type, positionInList);
	}

	public CarTypeVideoView(Context context) {
		super(context);
	}

	public CarTypeVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CarTypeVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected int getFrom() {
		// Appended as news_urlschem_tag=26 to routed file paths and passed to NewsDetailLauncher
		// when the item has no file path.
		return 26;
	}

	@Override
	protected ListVideoPlayManager.Position getVideoPosition() {
		return ListVideoPlayManager.Position.CARTYPE;
	}
	
	@Override
	protected void staticOnTitleClickEvent() {//统计
    }
	
	@Override
	protected void staticOnBottomClickEvent() {//统计
    }
	
	@Override
	protected void staticOnItemClickEvent() {//统计
		// Runs only from onItemClickDeal, after that method's mNews null check.
		Analytics2.trackNewsClick(mNews.getNewsId(), -1, "20", 18);
    }
}

package com.ralvadex.news.widget.newsdetial;

import android.content.Context;

import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.cardmodel.INewDetailData;

/**
 * 历史视频 (row type 17 of a video's detail list): the card of the videos the viewer watched
 * before. No item of that type is in the app's data yet, so the card stays hidden.
 */
public class HisVideoItemView extends DetailCardView {

    public HisVideoItemView(Context context) {
        super(context, "HisVideoItemView");
        titleView.setText("历史视频");
        setVisibility(GONE);
    }

    @Override
    public void setDataToView(int position, INewDetailData data, NewsDetailHelper helper) {
        this.helper = helper;
        this.position = position;
    }

    public void reportExposure() {
        if (getVisibility() == VISIBLE) {
            AnalyticsTracker.getInstance().setModule("lishishipin").trackShow();
        }
    }
}

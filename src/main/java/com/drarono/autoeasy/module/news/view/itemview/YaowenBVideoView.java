/*
 * Video row for the headline "yaowen B" tab, built on the shared video item. init adds item-click
 * wiring, and setData adds the footer setup and toggles the divider. The three click hooks record
 * statistics, and items of type "104" also send ad view and ad click events. The base class gets
 * source 1 and the TOUTIAO_TUIJIAN play position.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.drarono.analytics.AnalyticsTracker;
import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.module.news.ListVideoPlayManager;
import com.drarono.autoeasy.module.news.fragment.NewsHeadLineFragment;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.ycbaselib.datebase.model.HeadNews;

import java.util.HashMap;
import java.util.Map;

/**
 * 要闻B tab 视频 条目
 */
public class YaowenBVideoView extends BaseVideoItemView {

    public YaowenBVideoView(Context context) {
        super(context);
    }

    public YaowenBVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YaowenBVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public YaowenBVideoView(Context context, String tag, NewsHeadLineFragment.RefreshCallback headLineTagListener) {
        super(context, tag, headLineTagListener);
    }

    public YaowenBVideoView(Context context, String tag, int from) {
        super(context, tag, from);
    }

    public YaowenBVideoView(Context context, String tag, int columnCount, NewsHeadLineFragment.RefreshCallback headLineTagListener) {
        super(context, tag, columnCount,headLineTagListener);
    }

    public YaowenBVideoView(Context context, String tag, int columnCount, int from) {
        super(context, tag, columnCount, from);
    }

    @Override
    protected void init() {
        // super.init runs first so the base views exist before setOnItemClick wires the click
        // handler.
        super.init();
        setOnItemClick();
    }

    /**
     * Takes the 0-based list position; staticPosition is the 1-based row number. Every row sends
     * its item event once, and rows 6 to 11 and 18 to 21 send the same name a second time, e.g.
     * position 7 gives row 8 and "toutiao-item8-click" twice. The map is only sent when the insert
     * tag is 2, and the method ends by calling onItemClick.
     */
    private void staticCliclInList(HeadNews newsItem, int position) {
        int staticPosition = position + 1;
        EventTracker.onEvent(getContext(), "toutiao-yaowen-allitem-click");
        Map<String, Object> map = new HashMap<>();
        map.put("newsid", newsItem.getNewsId());
        map.put("source", 1);
        map.put("newstype", newsItem.getType());
        map.put("position", position);
        // These calls pass the 0-based position unchanged and the isTuijian flag as the last
        // argument.
        Analytics2.trackNewsClick(newsItem.getNewsId(),position,newsItem.getType(), 1,newsItem.isTuijian);
        Analytics2.trackNewsAction(newsItem.getNewsId(),newsItem.getType(),1,1);
        EventTracker.onEvent(getContext(),
                "toutiao-item" + (position + 1) + "-click");

        if (staticPosition <= 11 && staticPosition >= 6) {
            EventTracker.onEvent(getContext(),
                    "toutiao-item" + staticPosition + "-click");
        }
        else if (staticPosition <= 21 && staticPosition >= 18) {
            EventTracker.onEvent(getContext(),
                    "toutiao-item" + staticPosition + "-click");
        }
        if (newsItem.getInsertTag() == 2) {
            AnalyticsTracker.trackEvent("headline_news_recommend_click", map);
        }
        onItemClick();
    }

    @Override
    protected void staticOnTitleClickEvent() {
        EventTracker.onEvent(getContext(), "toutiao-yaowen-allitem-click");
        if (mNews != null) {
            // The extra title event only fires for news type "104".
            if (!TextUtils.isEmpty(mNews.getType()) && TextUtils.equals("104", mNews.getType())) {
                EventTracker.onEvent(getContext(), "toutiao-shipin-ad-title-click");
            }
        }
    }

    @Override
    protected void staticOnBottomClickEvent() {
        EventTracker.onEvent(getContext(), "toutiao-yaowen-allitem-click");
    }

    @Override
    protected void staticOnItemClickEvent() {
        // Order: the list statistics (which end with onItemClick), then the row-10 and row-20
        // events, then a second click record with recommend data and the all-item event. mNews
        // must be bound before this runs.
        staticCliclInList(mNews, mPositionInList);
        staticTouTiaoClick();
        Analytics2.trackNewsClick(mNews.getNewsId(),mPositionInList,mNews.getType(), 1,mNews.recommendData);
        EventTracker.onEvent(getContext(), "toutiao-yaowen-allitem-click");
        if (!TextUtils.isEmpty(mNews.getType())&&TextUtils.equals("104",mNews.getType())) {
            EventTracker.onEvent(getContext(), "toutiao-shipin-ad-playbutton-click");
        }
    }

    @Override
    protected ListVideoPlayManager.Position getVideoPosition() {
        return ListVideoPlayManager.Position.TOUTIAO_TUIJIAN;
    }

    @Override
    protected int getFrom() {
        return 1;
    }

    @Override
    public void setData(HeadNews newsItem) {
        // super binds mNews first, because the divider check below reads it; label 32 hides the
        // divider with INVISIBLE so its space is kept.
        super.setData(newsItem);
        initRecommendLastPView();
        mDeliverView.setVisibility(mNews.hasLabel(32) ? View.INVISIBLE : View.VISIBLE);
        // Each bind of a type "104" item sends two ad view events.
        if (!TextUtils.isEmpty(newsItem.getType()) && TextUtils.equals(newsItem.getType(), "104")) {
            EventTracker.onEvent(getContext(), "toutiao-video-ad-view");
            EventTracker.onEvent(getContext(), "toutiao-shipin-ad-view");
        }
    }

    private void staticTouTiaoClick() {

        // Indexes 9 and 19 are rows 10 and 20; other positions send nothing here.
        switch (mPositionInList) {
                case 9: {
                    EventTracker.onEvent(
                            getContext(),
                            "toutiao-item10-click");
                    break;
                }
                case 19: {
                    EventTracker.onEvent(
                            getContext(),
                            "toutiao-item20-click");
                    break;
                }
        }

    }
}

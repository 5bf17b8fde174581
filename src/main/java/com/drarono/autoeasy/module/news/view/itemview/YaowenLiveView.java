/*
 * Live row for the headline list. Its click hook records a news click with source 1, the 1-based
 * position and the recommend data, plus a recommend-click event when the insert tag is 2. setData
 * runs initDifView after the base binding.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;
import android.util.AttributeSet;

import com.drarono.analytics.AnalyticsTracker;
import com.drarono.analytics.Analytics2;
import com.drarono.ycbaselib.datebase.model.HeadNews;

import java.util.HashMap;
import java.util.Map;

public class YaowenLiveView extends BaseLiveItemView {

    public YaowenLiveView(Context context) {
        super(context);
    }

    public YaowenLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void staticOnclick() {
        // The map is filled on every click but only sent for insert tag 2.
        Map<String, Object> map = new HashMap<>();
        map.put("newsid", mNews.getNewsId());
        map.put("source", 1);
        map.put("newstype", mNews.getType());
        map.put("position", mPosition + 1);
        Analytics2.trackNewsClick(mNews.getNewsId(),mPosition+1,mNews.getType(),1,mNews.recommendData);
        if (mNews.getInsertTag() == 2) {
            AnalyticsTracker.trackEvent("headline_news_recommend_click", map);
        }
    }

    @Override
    public void setData(int position, HeadNews headNews) {
        // The base binding runs before initDifView.
        super.setData(position, headNews);
        initDifView();
    }
}

/*
 * A related-news item built on the multi-image base view. A click logs two analytics events and
 * opens the news detail. Both setData variants refresh the organisation name after the base
 * binding. The three-argument variant also records rcposition on the news and marks it as
 * recommended.
 */
package com.drarono.autoeasy.module.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.module.news.view.itemview.BaseNewsMutiView;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.ycbaselib.datebase.model.HeadNews;

import java.util.HashMap;
import java.util.Map;

public class RelativeSingleMutiNews extends BaseNewsMutiView {

    private Map<String, Object> eventParams = new HashMap<>(3);

    /**
     * pid is stored in mPid and later reported as the news id in click tracking. fromtype goes to
     * mFromNews.
     */
    public RelativeSingleMutiNews(Context context, int fromtype, int pid) {
        super(context);
        mPid = pid;
        mFromNews = fromtype;
    }

    public RelativeSingleMutiNews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeSingleMutiNews(Context context, AttributeSet attrs,
                                  int defStype) {
        super(context, attrs, defStype);
    }

    @Override
    protected void registerOnClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Until news has been set, a click does nothing except the trace calls.
                if (mNews != null) {
                    //相关新闻点击
                    EventTracker.onEvent(getContext(), "toutiao-article-relatednews-click");

                    eventParams.clear();
                    eventParams.put("source", "15");
                    eventParams.put("newsid", "" + mPid);
                    eventParams.put("newstype", mNews.getType());
                    // The id sent here is mPid as a string, and the position is -1.
                    Analytics2.trackNewsClick(mPid + "", -1, mNews.getType(), 15);//埋点15表示相关新闻点击
                    goDetail();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public void setData(HeadNews news, int position) {
        super.setData(news, position);
        setOrgname();
    }

    public void setData(HeadNews news, int position, int rcposition) {
        // rcposition is written onto the caller's news object before the base setData call, so the
        // base binding already sees it. isTuijian is set afterwards, on mNews.
        news.rcposition = rcposition;
        super.setData(news, position);

        mNews.isTuijian = true;
        setOrgname();
    }

}

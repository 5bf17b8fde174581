/*
 * A related-news item built on the normal single-image base view. A click logs two analytics
 * events and opens the news detail. Both setData overloads bind the title, source, organisation
 * name, comment count, cover and video badge. The overload that takes rcposition also marks the
 * news as recommended.
 */
package com.drarono.autoeasy.module.news.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.module.news.view.itemview.BaseNewsNormalView;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.ycbaselib.datebase.model.HeadNews;

import java.util.HashMap;
import java.util.Map;

public class RelativeSingleNormalNews extends BaseNewsNormalView {

    private Map<String, Object> eventParams = new HashMap<>(3);


    /**
     * pid goes to mPid and is reported as the news id in the event parameters. fromtype goes to
     * mFromNews.
     */
    public RelativeSingleNormalNews(Context context, int fromtype, int pid) {
        super(context);
        mPid = pid;
        mFromNews = fromtype;
    }


    public RelativeSingleNormalNews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeSingleNormalNews(Context context, AttributeSet attrs,
                                    int defStype) {
        super(context, attrs, defStype);
    }


    @Override
    protected void regeisterOnClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Until setData has stored a news item, a click only runs the trace calls.
                if (mNews != null) {
                    //相关新闻点击
                    EventTracker.onEvent(getContext(), "toutiao-article-relatednews-click");

                    eventParams.clear();
                    eventParams.put("source", "15");
                    eventParams.put("newsid", "" + mPid);
                    eventParams.put("newstype", mNews.getType());
                    // Unlike the multi-image variant, this reports the clicked news item's own id
                    // rather than mPid.
                    Analytics2.trackNewsClick(mNews.getNewsId(), -1, mNews.getType(), 15);//埋点15表示相关新闻点击
                    goNewsDetail();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * A null news leaves the view unchanged. Otherwise it replaces mNews and rebinds every field
     * listed here.
     */
    public void setData(HeadNews news) {
        if (news != null) {
            mNews = news;
            mTitle.setText(news.getTitle());
            mSrc.setVisibility(View.VISIBLE);
            mSrc.setText(news.getSrc());
            setOrgName();
            setCommentCount(mAssistInfo2, mNews.getCommentCount());
            // An empty cover URL leaves whatever image the view already shows.
            if (!TextUtils.isEmpty(mNews.getPicCover())) {
                setImageAuto(mNews.getPicCover());
            }
            // The video badge is shown only for type "2" or "4". INVISIBLE rather than GONE keeps
            // its space in the layout.
            if ((!TextUtils.isEmpty(mNews.getType())) && (TextUtils.equals(mNews.getType(), "2") || TextUtils.equals(mNews.getType(), "4"))) {
                mVedioImage.setVisibility(View.VISIBLE);
            } else {
                mVedioImage.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Same binding as setData(news), but it first mutates the caller's object: it sets isTuijian
     * and rcposition before storing the object as mNews.
     */
    public void setData(HeadNews news, int rcposition) {
        if (news != null) {
            news.isTuijian = true;
            news.rcposition = rcposition;
            mNews = news;
            mTitle.setText(news.getTitle());
            mSrc.setVisibility(View.VISIBLE);
            mSrc.setText(news.getSrc());
            setOrgName();

            setCommentCount(mAssistInfo2, mNews.getCommentCount());

            if (!TextUtils.isEmpty(mNews.getPicCover())) {
                setImageAuto(mNews.getPicCover());
            }

            if ((!TextUtils.isEmpty(mNews.getType())) && (TextUtils.equals(mNews.getType(), "2") || TextUtils.equals(mNews.getType(), "4"))) {
                mVedioImage.setVisibility(View.VISIBLE);
            } else {
                mVedioImage.setVisibility(View.INVISIBLE);
            }

        }
    }


}

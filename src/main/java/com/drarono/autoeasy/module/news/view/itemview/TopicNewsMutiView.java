/*
 * Renders a multi-source news row in the headline list. init looks up the guess-like views once
 * the base constructor has built the layout, and setDifData fills the source label and discussion
 * count. initBottomInfo decides whether a footer with a refresh button shows, and that button
 * calls the headline refresh callback. A tap on the row records position-keyed analytics, greys
 * the title, tells the adapter listener and then opens the detail page. The listener, the callback
 * and the source value are set only by the four-argument constructor.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.news.adapter.newslist.NewsAdapter;
import com.drarono.autoeasy.module.news.fragment.NewsHeadLineFragment;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 新闻列表页 多方资讯 条目的view
 *
 */

public class TopicNewsMutiView extends BaseNewsMutiView {

    /**
     * Headline refresh callback fired by the footer button; only the four-argument constructor
     * assigns it.
     */
    private NewsHeadLineFragment.RefreshCallback mHeadLineTagListener;

    public TopicNewsMutiView(Context context) {
        super(context);
        init();
    }

    /**
     * init runs before the fields are assigned, right after the base constructor, because it needs
     * the base's mTitle and child views to already exist.
     */
    public TopicNewsMutiView(Context context, int fromNews, NewsAdapter.OnNewsClickListener listener, NewsHeadLineFragment.RefreshCallback headLineTagListener) {
        super(context);
        init();
        this.mListener = listener;
        this.mHeadLineTagListener = headLineTagListener;
        mFromNews = fromNews;
    }

    public TopicNewsMutiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopicNewsMutiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Relies on the base constructor having set mTitle and inflated the views found here; titles
     * are capped at two lines.
     */
    private void init() {
        mTitle.setMaxLines(2);
        mGuessLikeRoot = (RelativeLayout) findViewById(R.id.rl_guess_like_group_rlchexi);
        mBlockDes = (TextView) findViewById(R.id.tv_guess_like_title);
        mRecommendChange = (TextView) findViewById(R.id.tv_recommend_change);
    }

    @Override
    protected void setDifData() {
        // The source label uses the skin's c2 colour and only gets new text when the news has a
        // non-empty source, otherwise it keeps its current text; the count line is the formatted
        // comment count followed by a suffix meaning that people are discussing.
        mSrc.setTextColor(SkinManager.getInstance().getColor(R.color.c2));
        mCommentCount.setText(ResourceUtils.formatCount(mNews.getCommentCount()) + "人正在讨论");
        if (!TextUtils.isEmpty(mNews.getSrc())) {
            mSrc.setText(mNews.getSrc());
        }
    }

    @Override
    protected void registerOnClickListener() {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // With no news bound, a tap only runs the trace enter and exit calls.
                if (mNews != null) {
                    // The map is built on every tap but is only sent when the item's insert tag is
                    // 2.
                    Map<String, Object> map = new HashMap<>();
                    map.put("newsid", mNews.getNewsId());
                    map.put("source", 1);
                    map.put("newstype", mNews.getType());
                    map.put("position", mPosition + 1);
                    // Positions are reported 1-based: the row at index 0 is sent as 1, together
                    // with the item's recommend data.
                    Analytics2.trackNewsClick(mNews.getNewsId(), mPosition + 1, mNews.getType(), 1,mNews.recommendData);
                    EventTracker.onEvent(getContext(), "toutiao-photos-click");
                    // Rows 1 to 5 each get their own event name, e.g. index 2 gives position 3 and
                    // sends "toutiao-item3-click".
                    if (mPosition + 1 <= 5) {
                        EventTracker.onEvent(getContext(), "toutiao-item" + (mPosition + 1) + "-click");
                    }
                    // Rows 16, 26, 36, 46 and 56 send their event only when the news type is
                    // non-empty and at least three characters long; rows 10 and 20 below send
                    // theirs without that check.
                    if (mPosition + 1 == 16) {
                        if (!TextUtils.isEmpty(mNews.getType()) && mNews.getType().length() >= 3) {
                            EventTracker.onEvent(getContext(), "toutiao-item16-click");
                        }
                    }
                    if (mPosition + 1 == 26) {
                        if (!TextUtils.isEmpty(mNews.getType()) && mNews.getType().length() >= 3) {
                            EventTracker.onEvent(getContext(), "toutiao-item26-click");
                        }
                    }
                    if (mPosition + 1 == 36) {
                        if (!TextUtils.isEmpty(mNews.getType()) && mNews.getType().length() >= 3) {
                            EventTracker.onEvent(getContext(), "toutiao-item36-click");
                        }
                    }
                    if (mPosition + 1 == 46) {
                        if (!TextUtils.isEmpty(mNews.getType()) && mNews.getType().length() >= 3) {
                            EventTracker.onEvent(getContext(), "toutiao-item46-click");
                        }
                    }
                    if (mPosition + 1 == 56) {
                        if (!TextUtils.isEmpty(mNews.getType()) && mNews.getType().length() >= 3) {
                            EventTracker.onEvent(getContext(), "toutiao-item56-click");
                        }
                    }
                    if (mPosition + 1 == 10) {
                        EventTracker.onEvent(getContext(), "toutiao-item10-click");
                    }
                    if (mPosition + 1 == 20) {
                        EventTracker.onEvent(getContext(), "toutiao-item20-click");
                    }
                    // 新闻阅读过后标题也加灰色

                    setTitleColorReaded();

                    if (mListener != null) {
                        // The adapter listener gets the news id, type, the fixed code "0", the
                        // recommend flag and the 0-based position.
                        mListener.onClick(mNews.getNewsId(),
                                mNews.getType(), "0", mNews.isTuijian,
                                mPosition);
                    }
                    if (mNews.getInsertTag() == 2) {
                        AnalyticsTracker.trackEvent("headline_news_recommend_click", map);
                    }

                    // The detail page opens last, after all tracking and callbacks.
                    goDetail();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    @Override
    public void initBottomInfo() {
        super.initBottomInfo();
        // Label 16 chooses the footer with the refresh button; for any other item the divider, top
        // shadow, button and guess-like group are all hidden. super runs first so these visibility
        // changes are applied on top of the base bottom setup.
        if (mNews != null && mNews.hasLabel(16)) {
            initRecommendLastPView();
        } else {
            mDevider.setVisibility(View.GONE);
            mShadowTop.setVisibility(View.GONE);
            mGoMediaView.setVisibility(View.GONE);
            mGuessLikeRoot.setVisibility(View.GONE);
        }
    }


    /**
     * Shows the button and the divider while keeping the guess-like group and the top shadow
     * hidden, then wires the button to the refresh callback.
     */
    private void initRecommendLastPView() {
        mGuessLikeRoot.setVisibility(View.GONE);
        //推荐列表展示
        mGoMediaView.setVisibility(View.VISIBLE);
        mDevider.setVisibility(View.VISIBLE);
        mShadowTop.setVisibility(View.GONE);
        mGoMediaView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                mHeadLineTagListener.onRefreshTriggered();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

}

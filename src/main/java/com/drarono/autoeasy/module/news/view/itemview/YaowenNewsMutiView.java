/*
 * A multi-picture headline list item built on BaseNewsMutiView, which supplies mNews, mPosition,
 * mListener and the bottom views. A tap marks the title read, reports to the adapter listener,
 * opens the detail page and sends analytics with a 1-based position. initBottomInfo shows a media
 * entry only for items carrying label 16. Tapping that entry fires the fragment's refresh
 * callback. For other items the divider, shadow, media entry and guess-like root are all hidden.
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

import java.util.HashMap;
import java.util.Map;

public class YaowenNewsMutiView extends BaseNewsMutiView {

    private NewsHeadLineFragment.RefreshCallback mHeadLineTagListener;

    public YaowenNewsMutiView(Context context) {
        super(context);
        init();
    }

    public YaowenNewsMutiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public YaowenNewsMutiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The adapter uses this constructor. The listener receives click reports, and from is kept in
     * mFromNews.
     */
    public YaowenNewsMutiView(Context context, NewsAdapter.OnNewsClickListener listener, int from) {
        super(context);
        this.mListener = listener;
        this.mFromNews = from;
        init();
    }

    /**
     * Runs after the super constructor. The ids must exist in the layout the base class has in
     * place, or these lookups return null and later setVisibility calls on mGuessLikeRoot fail.
     */
    private void init() {
        mGuessLikeRoot = (RelativeLayout) findViewById(R.id.guess_like_root_mutiview);
        mBlockDes = (TextView) findViewById(R.id.blockDes_mutiview);
        mRecommendChange = (TextView) findViewById(R.id.recommend_change_mutiview);
    }

    @Override
    protected void registerOnClickListener() {
        // Order on tap: mark read, notify listener, open detail, then analytics. Nothing happens
        // when no item is bound.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (mNews != null) {
                    setTitleColorReaded();
                    if (mListener != null) {
                        // The listener gets the raw 0-based mPosition, while staticUm receives
                        // mPosition + 1.
                        mListener.onClick(mNews.getNewsId(), mNews.getType(), "0", mNews.isTuijian, mPosition);
                    }
                    goDetail();
                    staticUm(mPosition + 1);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Analytics2 and "toutiao-photos-click" fire on every tap. The map is only sent as
     * "headline_news_recommend_click" when the insert tag is 2. The per-position event then
     * depends on position, as the branches below show.
     */
    private void staticUm(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("newsid", mNews.getNewsId());
        map.put("source", 1);
        map.put("newstype", mNews.getType());
        map.put("position", position);

        Analytics2.trackNewsClick(mNews.getNewsId(), position, mNews.getType(), 1, mNews.recommendData);
        if (mNews.getInsertTag() == 2) {
            AnalyticsTracker.trackEvent("headline_news_recommend_click", map);
        }
        EventTracker.onEvent(getContext(), "toutiao-photos-click");
        // Positions up to 11 and from 18 to 21 log "toutiao-itemN-click", so position 3 gives
        // "toutiao-item3-click". The first branch has no lower bound. Positions 12–15, 17, 22–25
        // and other unlisted values log no item event.
        if (position <= 5) {
            EventTracker.onEvent(getContext(), "toutiao-item" + position + "-click");
        } else if (position >= 6 && position <= 11) {
            EventTracker.onEvent(getContext(), "toutiao-item" + position + "-click");
        } else if (position == 16) {
            // Positions 16, 26, 36, 46 and 56 log their event only when the type string has at
            // least 3 characters. For example, type "101" logs and type "4" does not.
            if (!TextUtils.isEmpty(mNews.getType()) && mNews.getType().length() >= 3) {
                EventTracker.onEvent(getContext(), "toutiao-item16-click");
            }
        } else if (position >= 18 && position <= 21) {
            EventTracker.onEvent(getContext(), "toutiao-item" + position + "-click");
        } else if (position == 26) {
            if (!TextUtils.isEmpty(mNews.getType()) && mNews.getType().length() >= 3) {
                EventTracker.onEvent(getContext(), "toutiao-item26-click");
            }
        } else if (position == 36) {
            if (!TextUtils.isEmpty(mNews.getType()) && mNews.getType().length() >= 3) {
                EventTracker.onEvent(getContext(), "toutiao-item36-click");
            }
        } else if (position == 46) {
            if (!TextUtils.isEmpty(mNews.getType()) && mNews.getType().length() >= 3) {
                EventTracker.onEvent(getContext(), "toutiao-item46-click");
            }
        } else if (position == 56) {
            if (!TextUtils.isEmpty(mNews.getType()) && mNews.getType().length() >= 3) {
                EventTracker.onEvent(getContext(), "toutiao-item56-click");
            }
        }
    }

    /**
     * Must be set before the label-16 media entry is tapped, because that click calls the callback
     * without a null check.
     */
    public void setHeadLineTagOnclickListener(NewsHeadLineFragment.RefreshCallback callback) {
        mHeadLineTagListener = callback;
    }

    /**
     * Adds the organisation name on top of the base class's per-type data.
     */
    @Override
    protected void setDifData() {
        super.setDifData();
        setOrgname();
    }

    @Override
    public void initBottomInfo() {
        // The base class fills the bottom area first. This override then decides which of its
        // views stay visible.
        super.initBottomInfo();
        //带标签16时显示底部入口，否则隐藏底部相关视图
        if (mNews != null && mNews.hasLabel(16)) {
            initRecommendLastPView();
        } else {
            mDevider.setVisibility(GONE);
            mShadowTop.setVisibility(GONE);
            mGoMediaView.setVisibility(GONE);
            mGuessLikeRoot.setVisibility(GONE);
        }
    }


    /**
     * Only the media entry stays visible. The guess-like root, divider and shadow are hidden, and
     * the click listener is re-attached on every bind.
     */
    private void initRecommendLastPView() {
        mGuessLikeRoot.setVisibility(GONE);
        mGoMediaView.setVisibility(VISIBLE);
        mDevider.setVisibility(GONE);
        //阴影隐藏
        mShadowTop.setVisibility(GONE);
        mGoMediaView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                mHeadLineTagListener.onRefreshTriggered();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

}

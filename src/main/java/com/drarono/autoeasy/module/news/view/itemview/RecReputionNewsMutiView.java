/*
 * Shows a multi-picture news item for the recommendation feed. init runs after each superclass
 * constructor to cap the title at two lines and bind the guess-like, description and change views
 * from the already inflated layout. A whole-item click reports analytics, marks the title read,
 * notifies the adapter listener and then opens the detail. initBottomInfo shows a refresh footer
 * only for news carrying label 16, and that footer calls back into the headline fragment.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
 * 推荐接口带口碑入口新闻类
 */

public class RecReputionNewsMutiView extends BaseNewsMutiView {
    /**
     * Called when the refresh footer is tapped. Only the four-argument constructor sets it; the
     * other constructors leave it null.
     */
    private NewsHeadLineFragment.RefreshCallback mHeadLineTagListener;

    public RecReputionNewsMutiView(Context context) {
        super(context);
        init();
    }

    /**
     * This depends on the superclass having already inflated a layout that contains these ids,
     * which is why every constructor calls it right after super.
     */
    private void init() {
        mTitle.setMaxLines(2);

        mGuessLikeRoot = (RelativeLayout) findViewById(R.id.guess_like_root);
        mBlockDes = (TextView) findViewById(R.id.des);
        mRecommendChange = (TextView) findViewById(R.id.change_head_line);
    }

    public RecReputionNewsMutiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecReputionNewsMutiView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * init runs before the listener, callback and source are stored, so nothing in init can read
     * them.
     */
    public RecReputionNewsMutiView(Context context, int from, NewsAdapter.OnNewsClickListener listener,
                                   NewsHeadLineFragment.RefreshCallback callBack) {
        super(context);
        init();
        mListener = listener;
        mHeadLineTagListener = callBack;
        mFromNews = from;
    }

    @Override
    protected void setThreePicsScaleType(ImageView iv) {
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    protected void registerOnClickListener() {
        // Registers a click listener on the whole item that does nothing until mNews is bound.
        setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mNews != null) {
                    // This map is sent only when the insert tag is 2, further down. The position
                    // is stored 1-based, so mPosition 0 is reported as 1.
                    Map<String, Object> mapOld = new HashMap<String, Object>();
                    mapOld.put("newsid", mNews.getNewsId());
                    mapOld.put("source", 1);
                    mapOld.put("newstype", mNews.getType());
                    mapOld.put("position", mPosition + 1);

                    {
                        Analytics2.reportClick(mNews.getNewsId(), mPosition + 1,
                                mNews.getType(), 1, mNews.recommendData);
                    }
                    EventTracker.onEvent(getContext(), "toutiao-photos-click");

                    // Each of the first five positions gets its own event. For example, mPosition
                    // 2 gives position 3 and the event "toutiao-item3-click".
                    if (mPosition + 1 <= 5) {
                        EventTracker.onEvent(getContext(), "toutiao-item" + (mPosition + 1) + "-click");
                    }
                    // At positions 16, 26, 36, 46 and 56 the event fires only when the news type
                    // is non-empty and at least three characters long.
                    if (mPosition + 1 == 16) {
                        if (!TextUtils.isEmpty(mNews.getType())
                                && mNews.getType().length() >= 3) {
                            EventTracker.onEvent(getContext(), "toutiao-item16-click");
                        }
                    }
                    if (mPosition + 1 == 26) {
                        if (!TextUtils.isEmpty(mNews.getType())
                                && mNews.getType().length() >= 3) {
                            EventTracker.onEvent(getContext(), "toutiao-item26-click");
                        }
                    }
                    if (mPosition + 1 == 36) {
                        if (!TextUtils.isEmpty(mNews.getType())
                                && mNews.getType().length() >= 3) {
                            EventTracker.onEvent(getContext(), "toutiao-item36-click");
                        }
                    }
                    if (mPosition + 1 == 46) {
                        if (!TextUtils.isEmpty(mNews.getType())
                                && mNews.getType().length() >= 3) {
                            EventTracker.onEvent(getContext(), "toutiao-item46-click");
                        }
                    }
                    if (mPosition + 1 == 56) {
                        if (!TextUtils.isEmpty(mNews.getType())
                                && mNews.getType().length() >= 3) {
                            EventTracker.onEvent(getContext(), "toutiao-item56-click");
                        }
                    }

                    // Positions 10 and 20 are counted without any type check.
                    if (mPosition + 1 == 10) {
                        EventTracker.onEvent(getContext(), "toutiao-item10-click");
                    }

                    if (mPosition + 1 == 20) {
                        EventTracker.onEvent(getContext(), "toutiao-item20-click");
                    }

                    // The title is marked read and the listener is told before the detail page
                    // opens.
                    setTitleColorReaded();

                    if (mListener != null) {
                        mListener.onClick(mNews.getNewsId(), mNews.getType(),
                                "0", mNews.isTuijian, mPosition);
                    }

                    if (mNews.getInsertTag() == 2) {
                        AnalyticsTracker.trackEvent("headline_news_recommend_click", mapOld);
                    }

                    goDetail();
                }
            }
        });
    }

    @Override
    protected void setDifData() {
        // This requires mNews to be set, since it is read here without a null check.
        mSrc.setTextColor(SkinManager.getInstance().getColor(R.color.C56_one));

        mCommentCount.setText(ResourceUtils.formatCount(mNews.getCommentCount()) + "回复");
        // An empty source leaves whatever text mSrc already holds.
        if (!TextUtils.isEmpty(mNews.getSrc())) {
            mSrc.setText(mNews.getSrc());
        }
    }

    @Override
    public void initBottomInfo() {
        super.initBottomInfo();

        // News with label 16 gets the refresh footer. Other news hides the divider, shadow, footer
        // and guess-like block.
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
     * The footer and divider are shown while the guess-like block and top shadow stay hidden. A
     * new click listener replaces the previous one on each call.
     */
    private void initRecommendLastPView() {
        mGuessLikeRoot.setVisibility(GONE);
        mGoMediaView.setVisibility(VISIBLE);
        mDevider.setVisibility(VISIBLE);
        mShadowTop.setVisibility(GONE);


        mGoMediaView.setOnClickListener(new OnClickListener() {

            @Override

            public void onClick(View v) {
                // The callback lets the headline fragment reload its list.
                mHeadLineTagListener.onRefreshTriggered();
            }
        });
    }
}

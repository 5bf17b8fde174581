/*
 * A single-picture headline list item built on BaseNewsNormalView. setData binds title, source,
 * comment count and cover, plus duration and play count for video types "4", "2" and "8". Label 16
 * reveals a bottom refresh entry, and label 32 makes the deliver view invisible. A tap marks the
 * title read, notifies the adapter listener, logs an extra event for type "21", opens the detail
 * page and sends analytics. For types "1", "6" and "7" that have a file path, a tap also reports a
 * view count through NewsController.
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
import com.drarono.autoeasy.asyncontroller.NewsController;
import com.drarono.autoeasy.module.news.adapter.newslist.NewsAdapter;
import com.drarono.autoeasy.module.news.fragment.NewsHeadLineFragment;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.HashMap;
import java.util.Map;

public class YaowenNewsNormView extends BaseNewsNormalView {

    private NewsHeadLineFragment.RefreshCallback mHeadLineTagListener;

    public YaowenNewsNormView(Context context) {
        super(context);
        init();
    }

    public YaowenNewsNormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public YaowenNewsNormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The adapter uses this constructor. It stores the click listener and keeps from in mFromNews.
     */
    public YaowenNewsNormView(Context context, NewsAdapter.OnNewsClickListener listener, int from) {
        super(context);
        this.mListener = listener;
        this.mFromNews = from;
        init();
    }

    /**
     * Looks up the top bar and divider views by id from the layout the base class has in place.
     * Missing ids leave these fields null, and setData would then fail on setVisibility.
     */
    private void init() {
        mTopRoot = (RelativeLayout) findViewById(R.id.top_change_root_normview);
        mTopDes = (TextView) findViewById(R.id.top_des_normview);
        mTopAct = (TextView) findViewById(R.id.top_change_action_normview);
        mDivision = findViewById(R.id.division_normview);
    }

    /**
     * Overrides the base class hook with this spelling, so renaming it here alone would break the
     * override.
     */
    @Override
    protected void regeisterOnClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (mNews != null) {
                    setTitleColorReaded();
                    if (mListener != null) {
                        mListener.onClick(mNews.getNewsId(), mNews.getType(), "0", mNews.isTuijian, mPosition);
                    }
                    // For type "21", media_f == 1 logs the item1 event. Otherwise media_l == 1
                    // logs the item2 event. If both are 1, only item1 is logged.
                    if (mNews != null && TextUtils.equals(mNews.getType(), "21")) {
                        if (mNews.getMedia_f() == 1) {
                            EventTracker.onEvent(getContext(), "toutiao-yaowen-shuochekaipian-item1-click");
                        } else if (mNews.getMedia_l() == 1) {
                            EventTracker.onEvent(getContext(), "toutiao-yaowen-shuochekaipian-item2-click");
                        }
                    }
                    goNewsDetail();
                    // Analytics use a 1-based position: mPosition 0 becomes 1.
                    staticUm(mPosition + 1);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Follows the same per-position scheme as the multi-picture view but without the photos-click
     * event, and it adds a view-count report for some types.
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
        // Positions up to 11 and from 18 to 21 log "toutiao-itemN-click", e.g. position 7 gives
        // "toutiao-item7-click". Positions 16, 26, 36, 46 and 56 log only when the type has at
        // least 3 characters. Other positions log no item event.
        if (position <= 5) {
            EventTracker.onEvent(getContext(), "toutiao-item" + position + "-click");
        } else if (position >= 6 && position <= 11) {
            EventTracker.onEvent(getContext(), "toutiao-item" + position + "-click");
        } else if (position == 16) {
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
        // A view count is reported only for types "1", "6" or "7" with a non-empty file path. Type
        // "6" with an empty path reports nothing.
        if (!TextUtils.isEmpty(mNews.getType())
                && !TextUtils.isEmpty(mNews.getFilePath())
                && (TextUtils.equals(mNews.getType(), "1") || TextUtils.equals(mNews.getType(), "6") || TextUtils.equals(mNews.getType(), "7"))) {
            NewsController.staticViewCount(mNews.getNewsId());
        }
    }

    /**
     * mNews and mPosition are assigned even when the item is null. In that case taps do nothing,
     * but the text of the previous item stays on screen.
     */
    public void setData(HeadNews mNews, int position) {
        this.mNews = mNews;
        this.mPosition = position;
        if (this.mNews != null) {
            //带标签16时显示底部入口
            if (this.mNews.hasLabel(16)) {
                initRecommendLastPView();
            } else {
                mShadowTop.setVisibility(GONE);
                mBottomRoot.setVisibility(GONE);
                mTopRoot.setVisibility(GONE);
                mDivision.setVisibility(GONE);
            }

            setOrgName();
            mSrc.setText(mNews.getSrc());
            mTitle.setText(mNews.getTitle());
            setCommentCount(mAssistInfo2, mNews.getCommentCount());
            // Only video types "4", "2" and "8" write duration and play count. For other types
            // these two views are not written here.
            if (!TextUtils.isEmpty(mNews.getType())
                    && (TextUtils.equals(mNews.getType(), "4") || TextUtils.equals(mNews.getType(), "2") || TextUtils.equals(mNews.getType(), "8"))) {
                mVideoDur.setText(mNews.getDuration());
                // Play count is passed through ResourceUtils.formatCount and then suffixed with
                // "播放".
                mAssistInfo3.setText(ResourceUtils.formatCount(this.mNews.getTotalvisit()) + "播放");
            }
            setImageAuto(mNews.getPicCover());
            // INVISIBLE, unlike GONE, keeps the deliver view's space in the layout.
            mDeliverView.setVisibility(this.mNews.hasLabel(32) ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Shows the bottom root and hides the top root, shadow and division. The click listener is
     * re-attached on each bind and skips the callback when none is set.
     */
    private void initRecommendLastPView() {
        mTopRoot.setVisibility(GONE);
        mBottomRoot.setVisibility(VISIBLE);
        //阴影隐藏
        mShadowTop.setVisibility(GONE);
        mDivision.setVisibility(GONE);
        mBottomRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if(mHeadLineTagListener != null){
                    mHeadLineTagListener.onRefreshTriggered();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public void setHeadLineTagOnclickListener(NewsHeadLineFragment.RefreshCallback callback) {
        mHeadLineTagListener = callback;
    }

}

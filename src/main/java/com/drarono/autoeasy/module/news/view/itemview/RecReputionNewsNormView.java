/*
 * Shows a single-picture news item for the recommendation feed and binds it from a HeadNews
 * through setData. setData stores the news and its position, which the click handler later reads.
 * A click marks the item read, notifies the adapter listener, sends events for type-21 media
 * items, opens the detail page, and then reports position-based analytics and view counts through
 * staticUm. News with label 16 instead shows a bottom refresh row that calls back into the
 * headline fragment.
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
import com.drarono.autoeasy.asyncontroller.NewsController;
import com.drarono.autoeasy.module.news.adapter.newslist.NewsAdapter;
import com.drarono.autoeasy.module.news.fragment.NewsHeadLineFragment;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.ycbaselib.datebase.model.HeadNews;

import java.util.HashMap;
import java.util.Map;

public class RecReputionNewsNormView extends BaseNewsNormalView {
    public RecReputionNewsNormView(Context context) {
        super(context);
        init();
    }

    public RecReputionNewsNormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecReputionNewsNormView(Context context,
                                   AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Unlike the other constructors, the listener and source are stored before init runs.
     */
    public RecReputionNewsNormView(Context context, NewsAdapter.OnNewsClickListener mListener, int from) {
        super(context);
        this.mListener = mListener;
        mFromNews = from;
        init();
    }

    /**
     * Binds the top row, the division and the activity views from the layout the superclass
     * inflated.
     */
    private void init() {
        mTopRoot = (RelativeLayout) findViewById(R.id.top_root);
        mTopDes = (TextView) findViewById(R.id.op1_des);
        mTopAct = (TextView) findViewById(R.id.active_color);
        mDivision = findViewById(R.id.division);
    }

    @Override
    protected void setPicsScaleType(ImageView iv) {
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    protected void regeisterOnClickListener() {
        setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mNews != null) {
                    setTitleColorReaded();

                    if (mListener != null) {
                        mListener.onClick(mNews.getNewsId(), mNews.getType(),
                                "0", mNews.isTuijian, mPosition);
                    }
                    // For type 21 news, media_f equal to 1 sends the item1 event. Otherwise
                    // media_l equal to 1 sends the item2 event. Neither flag set sends nothing.
                    if (mNews != null && TextUtils.equals(mNews.getType(), "21")) {
                        if (mNews.getMedia_f() == 1) {
                            EventTracker.onEvent(getContext(), "toutiao-yaowen-shuochekaipian-item1-click");
                        } else if (mNews.getMedia_l() == 1) {
                            EventTracker.onEvent(getContext(), "toutiao-yaowen-shuochekaipian-item2-click");
                        }
                    }
                    // The detail page is opened before the analytics are reported, and the
                    // position passed on is 1-based.
                    goNewsDetail();
                    staticUm(mPosition + 1);
                }
            }
        });
    }

    /**
     * position is 1-based. The map is built every time but is sent only when the insert tag is 2.
     */
    private void staticUm(int position) {
        Map<String, Object> mapOld = new HashMap<String, Object>();
        mapOld.put("newsid", mNews.getNewsId());
        mapOld.put("source", 1);
        mapOld.put("newstype", mNews.getType());
        mapOld.put("position", position);
        {
            Analytics2.reportClick(mNews.getNewsId(), position,
                    mNews.getType(), 1, mNews.recommendData);
        }
        if (mNews.getInsertTag() == 2) {
            AnalyticsTracker.trackEvent("headline_news_recommend_click", mapOld);
        }
        // Positions up to 11, and 18 to 21, each get an event named after the position, so
        // position 7 sends "toutiao-item7-click". Positions 16, 26, 36, 46 and 56 need a type at
        // least three characters long. Any other position, such as 12, sends no position event.
        if (position <= 5) {
            EventTracker.onEvent(getContext(), "toutiao-item" + position + "-click");
        } else if (position >= 6 && position <= 11) {
            EventTracker.onEvent(getContext(), "toutiao-item" + position + "-click");
        } else if (position == 16) {
            if (!TextUtils.isEmpty(mNews.getType())
                    && mNews.getType().length() >= 3) {
                EventTracker.onEvent(getContext(), "toutiao-item16-click");
            }
        } else if (position >= 18 && position <= 21) {
            EventTracker.onEvent(getContext(), "toutiao-item" + position + "-click");
        } else if (position == 26) {
            if (!TextUtils.isEmpty(mNews.getType())
                    && mNews.getType().length() >= 3) {
                EventTracker.onEvent(getContext(), "toutiao-item26-click");
            }
        } else if (position == 36) {
            if (!TextUtils.isEmpty(mNews.getType())
                    && mNews.getType().length() >= 3) {
                EventTracker.onEvent(getContext(), "toutiao-item36-click");
            }
        } else if (position == 46) {
            if (!TextUtils.isEmpty(mNews.getType())
                    && mNews.getType().length() >= 3) {
                EventTracker.onEvent(getContext(), "toutiao-item46-click");
            }
        } else if (position == 56) {
            if (!TextUtils.isEmpty(mNews.getType())
                    && mNews.getType().length() >= 3) {
                EventTracker.onEvent(getContext(), "toutiao-item56-click");
            }
        }
        // The view count is sent only for types 1, 6 and 7, and only when the news has a non-empty
        // file path.
        if (!TextUtils.isEmpty(mNews.getType()) &&
                !TextUtils.isEmpty(mNews.getFilePath()) &&
                (TextUtils.equals(mNews.getType(), "1") ||
                        TextUtils.equals(mNews.getType(), "6") ||
                        TextUtils.equals(mNews.getType(), "7"))) {
            NewsController.staticViewCount(mNews.getNewsId());
        }
    }

    /**
     * The news and position are stored even when news is null. The views are filled only when news
     * is non-null.
     */
    public void setData(final HeadNews news, final int postion) {
        this.mNews = news;
        this.mPosition = postion;
        if (mNews != null) {
            // News with label 16 shows only the refresh row. Other news hides the shadow, the
            // bottom row, the top row and the division.
            if (mNews.hasLabel(16)) {
                initRecommendLastPView();
            } else {
                mShadowTop.setVisibility(GONE);
                mBottomRoot.setVisibility(GONE);
                mTopRoot.setVisibility(GONE);
                mDivision.setVisibility(GONE);
            }

            mSrc.setText(news.getSrc());
            mTitle.setText(news.getTitle());
            // mAssistInfo2 shows the reply count.
            setReplyCount(mAssistInfo2, news.getCommentCount());

            setImageAuto(news.getPicCover());
        }
    }

    /**
     * Only the bottom refresh row is shown. The top row, shadow and division stay hidden.
     */
    private void initRecommendLastPView() {
        mTopRoot.setVisibility(GONE);
        mBottomRoot.setVisibility(VISIBLE);
        mShadowTop.setVisibility(GONE);
        mDivision.setVisibility(GONE);

        mBottomRoot.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The callback may be unset, so a tap does nothing until
                // setHeadLineTagOnclickListener has been called.
                if (mHeadLineTagListener != null) {
                    mHeadLineTagListener.onRefreshTriggered();
                }
            }
        });
    }

    /**
     * The callback is read only when the row is tapped, so it can be set before or after setData.
     */
    public void setHeadLineTagOnclickListener(NewsHeadLineFragment.RefreshCallback callBack) {
        mHeadLineTagListener = callBack;
    }

    private NewsHeadLineFragment.RefreshCallback mHeadLineTagListener;
}

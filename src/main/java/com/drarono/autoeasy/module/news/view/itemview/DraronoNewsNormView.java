/*
 * Single-image news list item with a date text, analytics sent first on a tap, and an optional
 * RecyclerView item callback. setData binds a HeadNews and its position. Once mNews is set, the
 * registered click handler runs staticsOnclick, marks the title read, notifies the adapter
 * listener, opens the detail page and finally calls the item listener with mPosition. The
 * type-aware constructor also derives mNewsType from mType through NewsIdHelper.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.module.news.adapter.newslist.NewsAdapter;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.NewsIdHelper;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.ycbaselib.datebase.model.HeadNews;

/**
 * @Description: 普通一图新闻列表 view
 */

public class DraronoNewsNormView extends BaseNewsNormalView {

    /**
     * Optional; when set it is called last on each tap, receiving the position stored by setData.
     */
    private NewsAdapter.ItemClickListener mItemClickListener;
    private RecyclerView.ViewHolder mViewHodler;
    private int mNewsType;

    public void setOnRecyclerClickListener(NewsAdapter.ItemClickListener itemClickListener, RecyclerView.ViewHolder holder) {
        mItemClickListener = itemClickListener;
        mViewHodler = holder;
    }

    public DraronoNewsNormView(Context context) {
        super(context);
        init();
    }

    public DraronoNewsNormView(Context context, String type, int from, NewsAdapter.OnNewsClickListener listener) {
        super(context);
        this.mListener = listener;
        this.mType = type;
        this.mNewsType = NewsIdHelper.getNewsType(mType);
        this.mFromNews = from;
        init();
    }

    public DraronoNewsNormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DraronoNewsNormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }

    @Override
    protected void regeisterOnClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (mNews != null) {
                    // Analytics go first here, so a later call that throws still leaves the click
                    // recorded.
                    staticsOnclick();
                    setTitleColorReaded();
                    if (mListener != null) {
                        mListener.onClick(mNews.getNewsId(), mNews.getType(), mType, mNews.isTuijian, mPosition);
                    }
                    goNewsDetail();
                    if (mItemClickListener != null) {
                        // Passes the position from setData, not the holder's adapter position, so
                        // it stays as bound even if the list has shifted since.
                        mItemClickListener.onItemClick(v, mPosition);
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }


    /**
     * news must be non-null, since its getters are called unchecked; the stored position feeds the
     * click statistics and the item callback.
     */
    public void setData(HeadNews news, int position) {
        mNews = news;
        mPosition = position;
        // setMaxEms limits the width to ten ems rather than removing characters, so a longer date
        // is laid out within that width instead of cut at a fixed length.
        mSrc.setMaxEms(10);
        mSrc.setText(TimeFormatter.formatDate(news.getPublishTime()));
        mTitle.setText(news.getTitle());
        setCommentCount(mAssistInfo2, news.getCommentCount());
        setImageAuto(news.getPicCover());
    }

    /**
     * Two independent statistics steps. If mFromNews is 18 the click goes to Analytics2 with fixed
     * arguments and no source; otherwise mType picks the source for NewsItemEvent: "1" gives 6,
     * "2" gives 7, "3" gives 5, "4" gives 9 and anything else 0. Then, only for a news type that
     * is null, empty or at least three characters, types "3", "1" and "2" add a tracker event at
     * one-based positions 4, 16 and 26. Example: mType "3" with mPosition 25 gives 26 and sends
     * the newcar item26 event; mType "4" never sends one. A null mType throws NullPointerException
     * in the switch.
     */
    private void staticsOnclick() {
        int source;
        if (mFromNews == 18) {
            Analytics2.trackNewsClick(mNews.getNewsId(), -1, "20", 18);
        } else {
            switch (mType) {
                case "1":
                    source = 6;
                    break;
                case "2":
                    source = 7;
                    break;
                case "3":
                    source = 5;
                    break;
                case "4":
                    source = 9;
                    break;
                default:
                    source = 0;
                    break;
            }
            NewsItemEvent.onItemClickEvent(source, mPosition, mNews.getNewsId(), mNews.getType());
        }
        if (TextUtils.isEmpty(mNews.getType())
                || mNews.getType().length() >= 3) {
            switch (mType) {
                case "3":
                    if (mPosition + 1 == 4) {
                        EventTracker.onEvent(getContext(), "toutiao-newcar-item4-click");
                    }
                    if (mPosition + 1 == 16) {
                        EventTracker.onEvent(getContext(), "toutiao-newcar-item16-click");
                    }
                    if (mPosition + 1 == 26) {
                        EventTracker.onEvent(getContext(), "toutiao-newcar-item26-click");
                    }
                    break;
                case "1":
                    if (mPosition + 1 == 4) {
                        EventTracker.onEvent(getContext(), "toutiao-pingce-item4-click");
                    }
                    if (mPosition + 1 == 16) {
                        EventTracker.onEvent(getContext(), "toutiao-pingce-item16-click");
                    }
                    if (mPosition + 1 == 26) {
                        EventTracker.onEvent(getContext(), "toutiao-pingce-item26-click");
                    }
                    break;
                case "2":
                    if (mPosition + 1 == 4) {
                        EventTracker.onEvent(getContext(), "toutiao-daogou-item4-click");
                    }
                    if (mPosition + 1 == 16) {
                        EventTracker.onEvent(getContext(), "toutiao-daogou-item16-click");
                    }
                    if (mPosition + 1 == 26) {
                        EventTracker.onEvent(getContext(), "toutiao-daogou-item26-click");
                    }
                    break;
            }
        }
    }

}

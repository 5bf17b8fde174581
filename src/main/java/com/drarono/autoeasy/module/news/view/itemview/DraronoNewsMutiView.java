/*
 * Multi-image news list item built on BaseNewsMutiView, with an optional RecyclerView item
 * callback. Once mNews is set, a tap marks the title read, notifies the adapter listener, opens
 * the detail page, sends statistics through staticsOnclick and finally calls the item listener
 * with the holder's adapter position. The type-aware constructor also derives mNewsType from mType
 * through NewsIdHelper. The other constructors do not assign mType, mListener or mFromNews.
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

/**
 * @Description: 多图新闻列表 view
 */

public class DraronoNewsMutiView extends BaseNewsMutiView {

    /**
     * Set as a pair by setOnRecyclerClickListener; the holder is dereferenced whenever this
     * listener is non-null, so a listener must come with a non-null holder.
     */
    private NewsAdapter.ItemClickListener mItemClickListener;
    private RecyclerView.ViewHolder mViewHodler;

    public void setOnRecyclerClickListener(NewsAdapter.ItemClickListener itemClickListener, RecyclerView.ViewHolder holder) {
        mItemClickListener = itemClickListener;
        mViewHodler = holder;
    }

    public DraronoNewsMutiView(Context context) {
        super(context);
        init();

    }

    public DraronoNewsMutiView(Context context, String type, int from, NewsAdapter.OnNewsClickListener listener) {
        super(context);
        mListener = listener;
        mType = type;
        mNewsType = NewsIdHelper.getNewsType(mType);
        mFromNews = from;
        init();
    }

    public DraronoNewsMutiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DraronoNewsMutiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    @Override
    protected void registerOnClickListener() {

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (mNews != null) {
                    setTitleColorReaded();
                    if (mListener != null) {
                        mListener.onClick(mNews.getNewsId(), mNews.getType(), mType, mNews.isTuijian, mPosition);
                    }
                    goDetail();
                    staticsOnclick();

                    if (mItemClickListener != null) {
                        // Uses the holder's current adapter position rather than mPosition;
                        // RecyclerView reports NO_POSITION (-1) when the item is not bound to an
                        // adapter slot.
                        mItemClickListener.onItemClick(v, mViewHodler.getAdapterPosition());
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }


    private void init() {

    }

    /**
     * Sends click statistics in two independent steps. First, mFromNews 18 goes to Analytics2 with
     * fixed arguments, and any other value maps mType to a source code for NewsItemEvent, for
     * example "2" gives 7 and an unknown type gives 0. Second, when the news type is empty or at
     * least three characters long, types "1" to "3" log an extra event at one-based positions 4,
     * 16 and 26, so mType "1" with mPosition 15 sends the item16 event. A null mType makes either
     * String switch throw NullPointerException.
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
        // This step runs after both branches above, including the mFromNews 18 path.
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

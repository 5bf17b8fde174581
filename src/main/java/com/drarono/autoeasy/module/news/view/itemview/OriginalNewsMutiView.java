/*
 * Multi-image list item for original news, built on BaseNewsMutiView. The click listener and
 * source flag can be given at construction. A tap marks the title as read, reports the news id,
 * type, code "30", recommendation flag and position to the listener if present, then opens the
 * detail page through goDetail.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.module.news.adapter.newslist.NewsAdapter;

public class OriginalNewsMutiView extends BaseNewsMutiView {


    public OriginalNewsMutiView(Context context) {
        super(context);
        init();
    }

    /**
     * Sets the inherited listener and source fields before init, so they are in place before any
     * click can occur.
     */
    public OriginalNewsMutiView(Context context, NewsAdapter.OnNewsClickListener listener, int fromNews) {
        super(context);
        this.mListener = listener;
        this.mFromNews = fromNews;
        init();
    }

    public OriginalNewsMutiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OriginalNewsMutiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }

    @Override
    protected void registerOnClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Without news data a tap only runs the tracing calls. The title is marked read
                // before the listener runs, and goDetail runs even when no listener is set.
                if (mNews != null) {
                    setTitleColorReaded();
                    if (mListener != null) {
                        mListener.onClick(mNews.getNewsId(), mNews.getType(), "30", mNews.isTuijian, mPosition);
                    }
                    goDetail();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
}

/*
 * Shows a photo-gallery news item built on BaseNewsMutiView. A tap logs a tracking event, marks
 * the title read, reports to the OnNewsClickListener with the mType given at construction, then
 * opens the detail through goDetail. setDifData runs the base binding and then adds the
 * organisation name.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.module.news.adapter.newslist.NewsAdapter;
import com.drarono.autoeasy.tool.EventTracker;

/**
 * 图集
 */

public class PicNewsMutiView extends BaseNewsMutiView
{
    public PicNewsMutiView(Context context)
    {
        super(context);
    }

    /**
     * Only this constructor sets mType, which the click handler forwards as the listener's third
     * argument; the other constructors leave it at its default.
     */
    public PicNewsMutiView(Context context, String type, int fromNews, NewsAdapter.OnNewsClickListener listener)
    {
        super(context);
        mListener = listener;
        mType = type;
        mFromNews = fromNews;
    }

    public PicNewsMutiView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public PicNewsMutiView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected void registerOnClickListener()
    {
        setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // A null item skips the event, color change, listener and navigation alike.
                if (mNews != null)
                {
                    // The tracking event fires before the listener and navigation, so it is
                    // recorded even if those calls throw.
                    onclickAgent();
                    setTitleColorReaded();
                    if (mListener != null)
                        mListener.onClick(mNews.getNewsId(), mNews.getType(),mType,mNews.isTuijian,mPosition);
                    goDetail();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void onclickAgent()
    {
        EventTracker.onEvent(getContext(),"toutiao-diandong-item-click");
    }

    @Override
    protected void setDifData()
    {
        // The base binding runs first and setOrgname adds to it afterwards.
        super.setDifData();
        setOrgname();
    }
}

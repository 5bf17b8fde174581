/*
 * Shows one news entry as a cover image, a publish time, a title and a comment count, on top of
 * BaseNewsNormalView. setData stores the HeadNews and its position in inherited fields, and the
 * click handler registered in regeisterOnClickListener reads them back on a tap. That handler logs
 * a tracker event, marks the title read, reports to the adapter listener, then opens the detail
 * page; while mNews is null a tap only runs the trace calls.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.module.news.adapter.newslist.NewsAdapter;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.ycbaselib.datebase.model.HeadNews;

/**
 * @Description: 电懂页 普通一图新闻列表 view
 */

public class DraronoNewsElectricNormView extends BaseNewsNormalView {

    public DraronoNewsElectricNormView(Context context) {
        super(context);
        init();
    }

    /**
     * Listener, type and source value are read only at click time, so assigning them after
     * super(context) still reaches the handler.
     */
    public DraronoNewsElectricNormView(Context context, String type, int from, NewsAdapter.OnNewsClickListener listener) {
        super(context);
        this.mListener = listener;
        this.mType = type;
        this.mFromNews = from;
        init();
    }

    public DraronoNewsElectricNormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DraronoNewsElectricNormView(Context context, AttributeSet attrs, int defStyleAttr) {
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
                // Paired with onClickEventExit below; the body has no return, so both run on each
                // tap unless a call in between throws.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (mNews != null) {
                    onclickAgent();
                    setTitleColorReaded();
                    if (mListener != null) {
                        mListener.onClick(mNews.getNewsId(), mNews.getType(), mType, mNews.isTuijian, mPosition);
                    }
                    goNewsDetail();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public void setData(HeadNews news,int position) {
        mNews = news;
        mPosition = position;
        // The filter is installed before setText, so the formatted time is cut to at most 10
        // characters as it is stored.
        mSrc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        // news must be non-null; its getters are called here without a check.
        mSrc.setText(TimeFormatter.formatTime(news.getPublishTime()));
        mTitle.setText(news.getTitle());
        setCommentCount(mAssistInfo2, news.getCommentCount());
        setImageAuto(news.getPicCover());
    }

    private void onclickAgent() {
        EventTracker.onEvent(getContext(), "toutiao-diandong-item-click");
    }

}

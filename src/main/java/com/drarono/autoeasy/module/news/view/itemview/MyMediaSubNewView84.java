/*
 * Shows one subscribed self-media news item. setData copies a MySubMediaNewModel into a new
 * HeadNews stored in the inherited mNews, then fills the inherited time, title, comment-count and
 * image views from that HeadNews. The original model is also kept, so the click handler set up in
 * regeisterOnClickListener can pass it to the OnClickListener. That listener is set only by the
 * two-argument constructor.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.model.MySubMediaNewModel;
import com.drarono.ycbaselib.tools.TimeUtils;
import com.drarono.ycbaselib.datebase.model.HeadNews;

/**
 * 我订阅的自媒体新闻
 */
public class MyMediaSubNewView84 extends BaseNewsNormalView {
    /**
     * Receives the tapped model; it stays null unless the two-argument constructor was used, and
     * then a tap only runs the tracing calls.
     */
    private OnClickListener mClickListener;
    private MySubMediaNewModel mSubMediaNewModel;

    public MyMediaSubNewView84(Context context) {
        super(context);
        init(context);
    }

    /**
     * Callback for a tap on the item; it is given the model from the last non-null setData call,
     * or null before any such call.
     */
    public interface OnClickListener {
        public void toWemedia(MySubMediaNewModel item);
    }

    public MyMediaSubNewView84(Context context, OnClickListener l) {
        super(context);
        this.mClickListener = l;
    }

    public MyMediaSubNewView84(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyMediaSubNewView84(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

    }

    /**
     * A null item is ignored, so the previous content stays on screen. Numeric fields become
     * strings by concatenation, so a newsId of 42 is stored as "42".
     */
    public void setData(MySubMediaNewModel item) {
        if (item != null) {
            mSubMediaNewModel = item;
            HeadNews news = new HeadNews();
            news.setNewsId("" + item.newsId);
            news.setTitle(item.title);
            news.setPicCover(item.picCover);
            news.setLastModify(item.lastModify);
            news.setPublishTime(item.publishTime);
            news.setCommentCount("" + item.commentCount);
            news.setType("" + item.type);
            this.mNews = news;
            // An empty publish time is shown blank instead of being passed to the formatter.
            mSrc.setText(TextUtils.isEmpty(mNews.getPublishTime()) ? "" : TimeUtils.formatPublishTime(mNews.getPublishTime()));
            mTitle.setText(news.getTitle());
            setCommentCount(mAssistInfo2, news.getCommentCount());
            // The cover field may hold several URLs joined by semicolons; only the first is
            // loaded, so "a.jpg;b.jpg" loads a.jpg.
            if (!TextUtils.isEmpty(news.getPicCover()) && news.getPicCover().contains(";")) {
                String[] picHttp = news.getPicCover().split(";");
                if (picHttp.length > 0) {
                    setImageAuto(picHttp[0]);
                }
            } else {
                setImageAuto(news.getPicCover());
            }
        }
    }


    /**
     * Replaces the base click handling with one that forwards the stored model to mClickListener.
     */
    @Override
    protected void regeisterOnClickListener() {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit calls bracket the handler for the tracing agent, so the exit
                // call must stay after the callback.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (mClickListener != null) {
                    mClickListener.toWemedia(mSubMediaNewModel);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
}

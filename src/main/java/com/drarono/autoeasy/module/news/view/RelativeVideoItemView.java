/*
 * A related-video item built on the normal news view. It binds a HeadNews, or a RelativeVideo
 * converted into one, and on click opens the detail page and logs a list-click event. In the click
 * path the detail page is opened first, then the hosting video is stopped if the context is a
 * VideoDetailLocalActivity, and then the click is tracked.
 */
package com.drarono.autoeasy.module.news.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.model.RelativeVideo;
import com.drarono.autoeasy.module.news.VideoDetailLocalActivity;
import com.drarono.autoeasy.module.news.view.itemview.BaseNewsNormalView;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class RelativeVideoItemView extends BaseNewsNormalView {

    /**
     * Sent as the list position in click tracking. It stays 0 when the view is built from the XML
     * constructors.
     */
    private int mIndex;

    public RelativeVideoItemView(Context context, int fromnews, int pid, int index) {
        super(context);
        mPid = pid;
        mFromNews = fromnews;
        this.mIndex = index;
    }

    public RelativeVideoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeVideoItemView(Context context, AttributeSet attrs,
                                 int defStype) {
        super(context, attrs, defStype);
    }

    @Override
    protected void regeisterOnClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Without news bound, a click only runs the trace calls.
                if (mNews != null) {
                    goNewsDetail();
                    if (getContext() instanceof VideoDetailLocalActivity) {
                        ((VideoDetailLocalActivity) getContext()).stopVideo();
                    }
                    onClickEvent();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void onClickEvent() {
        //视频详情页面的视频点击
        Analytics2.trackListClick(mNews.getNewsId(), mIndex, mNews.getType(), 16,mPid+"");
    }

    /**
     * A null news leaves the view unchanged. setType runs before the text fields are bound.
     */
    public void setData(HeadNews news) {
        if (news == null) {
            return;
        }
        mNews = news;
        setType(mNews.getType());

        if (TextUtils.isEmpty(news.getSrc())) {
            mSrc.setVisibility(View.GONE);
        } else {
            mSrc.setText(news.getSrc());
        }
        mTitle.setText(news.getTitle());
        setCommentCount(mAssistInfo2, news.getCommentCount());
        mVideoDur.setText(news.getDuration());
        // The visit count is formatted by ResourceUtils and followed by the plays label.
        mAssistInfo3.setText(ResourceUtils.formatCount(mNews.getTotalvisit()) + "次播放");

        if (!TextUtils.isEmpty(mNews.getPicCover())) {
            setImageAuto(mNews.getPicCover());
        }
    }

    /**
     * Copies a RelativeVideo into a new HeadNews and then binds it through setData(news). The
     * numeric id, type and comment count become strings by concatenation, so videoid 123 becomes
     * "123". recommendData is copied only when it is non-null.
     */
    public void setData(RelativeVideo video,int rcposition){
        if (video==null){
            return;
        }
        HeadNews news = new HeadNews();
        news.setNewsId(""+video.videoid);
        news.setTitle(video.title);
        news.setPicCover(video.coverimg);
        news.setDuration(video.duration);
        news.setSrc(video.sourcename);
        news.setPublishTime(video.publishname);
        news.setLastModify(video.modifytime);
        news.setType(""+video.type);
        news.setTotalvisit(video.totalvisit);
        news.setCommentCount(""+video.commentcount);
        news.rcposition = rcposition;
        news.isTuijian = true;
        if (video.recommendData!=null){
            news.recommendData = video.recommendData;
        }
        setData(news);
    }
}

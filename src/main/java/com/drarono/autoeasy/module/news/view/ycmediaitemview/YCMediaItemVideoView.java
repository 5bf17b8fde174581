/*
 * Shows a feed item for a video entry: a GeneralModel with a video object gets one inner video
 * view, otherwise the inherited empty state. The inner view is built on the first content bind,
 * added with getMargin(15, 0, 15, 0), and re-bound with data.video afterwards. Tapping it runs the
 * inherited click handling and then asks the presenter to open the video detail.
 */
package com.drarono.autoeasy.module.news.view.ycmediaitemview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.model.GeneralModel;
import com.drarono.autoeasy.module.news.view.ycmediaitemview.initem.YCMediaInVideoItemView;

/**
 * 视频媒体Item
 */
@NBSInstrumented
public class YCMediaItemVideoView extends YCMediaBaseItemView {

    private YCMediaInVideoItemView mVideo;

    public YCMediaItemVideoView(Context context) {
        super(context);
    }

    public YCMediaItemVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public YCMediaItemVideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onItemClick() {
        super.onItemClick();
        mPresenter.openVideoDetail();
    }

    @Override
    public void addSelfView(IYCMeidaType data) {
        // The cast assumes GeneralModel input; a missing video selects the empty view.
        if (((GeneralModel)data).video != null) {
            showContentView(false, (GeneralModel)data);
        } else {
            showEmptyView(false);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        // Only the inner video view counts as an item click; other clicks stop after the inherited
        // handling.
        if (v == mVideo) {
            onItemClick();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void genereateContentViewAndSetData(GeneralModel data) {
        if (mVideo == null) {
            mVideo = new YCMediaInVideoItemView(getContext());
            mVideo.setOnClickListener(this);
            mContentView.addView(mVideo, getMargin(15, 0, 15, 0));
        }
        mVideo.setData(data.video);
    }

    @Override
    protected void setContentViewVisible(int visible) {
        if (mVideo != null) {
            mVideo.setVisibility(visible);
        }
    }

    @Override
    protected int getContentViewVisible() {
        // Before the first content bind there is no inner view, so the item reports GONE.
        return mVideo == null ? View.GONE : mVideo.getVisibility();
    }
}

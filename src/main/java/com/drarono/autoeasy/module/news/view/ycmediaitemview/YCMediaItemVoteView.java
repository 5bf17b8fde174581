/*
 * Shows a feed item for a vote topic: a GeneralModel with a topic gets one inner vote view,
 * otherwise the inherited empty state. The inner view is built once with a link movement method
 * and added to the content container without extra margins; later binds pass the whole model to it
 * again. A tap on the inner view and a tap on its text outside link spans both open the topic
 * detail through the presenter.
 */
package com.drarono.autoeasy.module.news.view.ycmediaitemview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.model.GeneralModel;
import com.drarono.autoeasy.module.cheyou.cheyoutab.datasource.model.ForumItemLinkedMethod;
import com.drarono.autoeasy.module.news.view.ycmediaitemview.initem.YCMediaInVoteItemView;

/**
 * 车友媒体Item
 */
@NBSInstrumented
public class YCMediaItemVoteView extends YCMediaBaseItemView {

    private YCMediaInVoteItemView mVoteView;

    public YCMediaItemVoteView(Context context) {
        super(context);
    }

    public YCMediaItemVoteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public YCMediaItemVoteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onItemClick() {
        super.onItemClick();
        mPresenter.openTopicDetail();
    }

    @Override
    public void addSelfView(IYCMeidaType data) {
        // Only the topic is checked here, yet the inner view receives the whole GeneralModel.
        if (((GeneralModel)data).topic!= null) {
            showContentView(false, (GeneralModel)data);
        } else {
            showEmptyView(false);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        if (v == mVoteView) {
            onItemClick();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void genereateContentViewAndSetData(GeneralModel data) {
        if (mVoteView == null) {
            // The callback fires for taps in the vote text that hit no link span, giving them the
            // same result as an item click.
            mVoteView = new YCMediaInVoteItemView(getContext(), new ForumItemLinkedMethod(new ForumItemLinkedMethod.IClickNoSpan() {
                @Override
                public void onClickNoSpan() {
                    mPresenter.openTopicDetail();
                }
            }));
            mVoteView.setOnClickListener(this);
            mContentView.addView(mVoteView);
        }
        mVoteView.setData(data);
    }

    @Override
    protected void setContentViewVisible(int visible) {
        if (mVoteView != null) {
            mVoteView.setVisibility(visible);
        }
    }

    @Override
    protected int getContentViewVisible() {
        // Reports GONE until the inner view exists.
        return mVoteView == null ? View.GONE : mVoteView.getVisibility();
    }
}

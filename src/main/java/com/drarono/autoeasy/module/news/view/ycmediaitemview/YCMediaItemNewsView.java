/*
 * Shows a feed item for a news entry: a GeneralModel whose news field is set gets a single inner
 * news view, otherwise the inherited empty state. The inner view is created lazily on the first
 * content bind, added with getMargin(15, 0, 15, 0), and re-bound with data.news afterwards. A tap
 * on it runs the inherited click handling first and then asks the presenter to open the news
 * detail. isAvailable reports the inherited isActive state.
 */
package com.drarono.autoeasy.module.news.view.ycmediaitemview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.model.GeneralModel;
import com.drarono.autoeasy.module.news.view.ycmediaitemview.initem.YCMediaInNewsItemView;
import com.drarono.ycbaselib.model.network.CallBacackAvailableListener;

/**
 * 媒体Item View
 */
@NBSInstrumented
public class YCMediaItemNewsView extends YCMediaBaseItemView implements CallBacackAvailableListener{

    private YCMediaInNewsItemView mNewsView;

    public YCMediaItemNewsView(Context context) {
        super(context);
    }

    public YCMediaItemNewsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public YCMediaItemNewsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onItemClick() {
        super.onItemClick();
        mPresenter.openNewsDetail();
    }

    @Override
    public void addSelfView(IYCMeidaType data) {
        // The cast assumes GeneralModel input; without a news object the item falls back to the
        // empty view.
        if (((GeneralModel)data).news != null) {
            showContentView(false, (GeneralModel)data);
        } else {
            showEmptyView(false);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        if (v == mNewsView) {
            onItemClick();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void genereateContentViewAndSetData(GeneralModel data) {
        // Created only once per item view, so repeated binds on a recycled row reuse the same
        // child instead of adding more.
        if (mNewsView == null) {
            mNewsView = new YCMediaInNewsItemView(getContext());
            mNewsView.setOnClickListener(this);
            mContentView.addView(mNewsView,getMargin(15, 0, 15, 0));
        }
        mNewsView.setData(data.news);
    }

    @Override
    protected void setContentViewVisible(int visible) {
        if (mNewsView != null) {
            mNewsView.setVisibility(visible);
        }
    }

    @Override
    protected int getContentViewVisible() {
        return mNewsView == null ? View.GONE : mNewsView.getVisibility();
    }

    @Override
    public boolean isAvailable() {

        return isActive();
    }
}

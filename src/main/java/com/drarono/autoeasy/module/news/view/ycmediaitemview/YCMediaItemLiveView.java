/*
 * Shows a feed item for a live entry: when the bound GeneralModel carries a live object it
 * displays one lazily built inner live view, otherwise the inherited empty state. The inner view
 * is created on the first content bind, added to the inherited content container and afterwards
 * only re-bound, so a recycled item reuses it. A tap on it passes through the inherited click
 * handling and then asks the shared presenter to open the live detail.
 */
package com.drarono.autoeasy.module.news.view.ycmediaitemview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.model.GeneralModel;
import com.drarono.autoeasy.module.news.view.ycmediaitemview.initem.YCMediaInLiveItemView;

/**
 * 直播媒体Item
 */
@NBSInstrumented
public class YCMediaItemLiveView extends YCMediaBaseItemView {

    /**
     * Null until the first content bind, which is why both visibility methods check it before use.
     */
    private YCMediaInLiveItemView mLiveItemView;

    public YCMediaItemLiveView(Context context) {
        super(context);
    }

    public YCMediaItemLiveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public YCMediaItemLiveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onItemClick() {
        super.onItemClick();
        mPresenter.openLiveDetail();
    }

    @Override
    public void addSelfView(IYCMeidaType data) {
        // The cast assumes only GeneralModel arrives here; a null live field picks the empty view
        // instead of content.
        if (((GeneralModel)data).live != null) {
            showContentView(false, (GeneralModel)data);
        } else {
            showEmptyView(false);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        // Identity check, so only a tap on the inner live view counts as an item click.
        if (v == mLiveItemView) {
            onItemClick();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void genereateContentViewAndSetData(GeneralModel data) {
        if (mLiveItemView == null) {
            mLiveItemView = new YCMediaInLiveItemView(getContext());
            mLiveItemView.setOnClickListener(this);
            mLiveItemView.setLayoutParams(getMargin(15, 0, 15, 0));
            mContentView.addView(mLiveItemView);
        } 
        mLiveItemView.setData(data.live);
    }

    @Override
    protected void setContentViewVisible(int visible) {
        if (mLiveItemView != null) {
            mLiveItemView.setVisibility(visible);
        }
    }

    @Override
    protected int getContentViewVisible() {
        return mLiveItemView == null ? View.GONE : mLiveItemView.getVisibility();
    }

}

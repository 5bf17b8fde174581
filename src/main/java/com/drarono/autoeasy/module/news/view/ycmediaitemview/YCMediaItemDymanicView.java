/*
 * Shows a dynamic feed item in the base item layout, using an inner view created on the first
 * content bind. Every bind shows content; there is no empty-view case. Taps on the inner view open
 * the dynamic detail through mPresenter. When the image limit is 3, the inner view's custom click
 * callback opens the same detail.
 */
package com.drarono.autoeasy.module.news.view.ycmediaitemview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.model.GeneralModel;
import com.drarono.autoeasy.module.news.view.ycmediaitemview.initem.YCMediaInDymanicItemView;

@NBSInstrumented
public class YCMediaItemDymanicView extends YCMediaBaseItemView implements YCMediaInDymanicItemView.CustomOnclickListener {

    private YCMediaInDymanicItemView mDymanicView;
    /**
     * Stays 0 unless the constructor that takes imgSizeMax is used. The value is fixed when the
     * inner view is created, so changing it later has no effect on that view.
     */
    private int mImgSizeMax;

    public YCMediaItemDymanicView(Context context) {
        super(context);
    }

    public YCMediaItemDymanicView(Context context, int imgSizeMax) {
        super(context);
        this.mImgSizeMax=imgSizeMax;
    }

    public YCMediaItemDymanicView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public YCMediaItemDymanicView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void genereateContentViewAndSetData(GeneralModel data_) {
        if(mDymanicView==null) {
            // Built once per instance with the image limit from construction, then reused on later
            // binds.
            mDymanicView = new YCMediaInDymanicItemView(getContext(), true,mImgSizeMax);
            mDymanicView.setOnClickListener(this);
            if(mImgSizeMax==3){//这儿独加了个点击事件
                mDymanicView.setCustomOnclickListener(this);
            }
            mContentView.addView(mDymanicView,getMargin(15,0,15,0));
        }
        // Receives the whole GeneralModel, unlike the answer and forum views, which pass only one
        // field of it.
        mDymanicView.setData(data_);
    }

    @Override
    protected void setContentViewVisible(int visible) {
        if(mDymanicView!=null){
            mDymanicView.setVisibility(visible);
        }
    }

    @Override
    protected int getContentViewVisible() {
        return mDymanicView==null?View.GONE:mDymanicView.getVisibility();
    }

    @Override
    public void onItemClick() {
        super.onItemClick();
        mPresenter.openDynamicDetail();
    }

    @Override
    public void addSelfView(IYCMeidaType data_) {
        // Casts without a check and always shows content, even if parts of the model are missing.
        showContentView(false, (GeneralModel) data_);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The base class handles every click first; only a click from the inner view opens the
        // detail.
        super.onClick(v);
        if (v == mDymanicView) {
            onItemClick();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onCustomOnclick() {
        onItemClick();
    }
}

/*
 * Shows an answer feed item inside the base item layout. It builds an inner answer view the first
 * time it gets content and reuses it on every later bind. A GeneralModel with no topicReply shows
 * the empty view instead of content. Two kinds of tap call mPresenter.openAnswerDetail: a tap on
 * the inner view, and a tap on its text outside any link span. mPresenter must therefore be
 * non-null before the first click.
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
import com.drarono.autoeasy.module.news.view.ycmediaitemview.initem.YCMediaInAnswerItemView;

@NBSInstrumented
public class YCMediaItemAnswerView extends YCMediaBaseItemView{

    private YCMediaInAnswerItemView mAnswerItemView;

    public YCMediaItemAnswerView(Context context) {
        super(context);
    }

    public YCMediaItemAnswerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public YCMediaItemAnswerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onItemClick() {
        super.onItemClick();
        mPresenter.openAnswerDetail();
    }

    @Override
    public void addSelfView(IYCMeidaType data_) {
        // The cast has no check. The holder forwards only GeneralModel, so another type reaching
        // this method would throw ClassCastException.
        if(((GeneralModel)data_).topicReply==null){
            showEmptyView(false);
        }else{
            showContentView(false,(GeneralModel)data_);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The base class handles every click first. The detail page opens only when the click came
        // from the answer view.
        super.onClick(v);
        if (v == mAnswerItemView) {
            onItemClick();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void genereateContentViewAndSetData(GeneralModel data_) {
        // The inner view is created once per instance. Later binds only replace its data, so the
        // view and its click wiring survive RecyclerView reuse.
        if(mAnswerItemView==null) {
            mAnswerItemView = new YCMediaInAnswerItemView(getContext(), new ForumItemLinkedMethod(new ForumItemLinkedMethod.IClickNoSpan() {
                @Override
                public void onClickNoSpan() {
                    mPresenter.openAnswerDetail();
                }
            }));
            // Taps on the inner view are sent to this class's onClick, which identifies them by
            // comparing the source with mAnswerItemView.
            mAnswerItemView.setOnClickListener(this);
            mContentView.addView(mAnswerItemView);
        }
        mAnswerItemView.setData(data_.topicReply);
    }

    @Override
    protected void setContentViewVisible(int visible) {
        if(mAnswerItemView!=null){
            mAnswerItemView.setVisibility(visible);
        }
    }

    @Override
    protected int getContentViewVisible() {
        // Returns GONE until the inner view exists, so content reads as hidden before the first
        // content bind.
        return mAnswerItemView==null?View.GONE:mAnswerItemView.getVisibility();
    }

}

/*
 * Shows a forum topic item in the base item layout. It builds an inner forum view on the first
 * content bind and reuses it afterwards. A GeneralModel with a null topic shows the empty view.
 * Two kinds of tap call mPresenter.openForumDetail: a tap on the inner view, and a tap on its text
 * outside any link span.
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
import com.drarono.autoeasy.module.news.view.ycmediaitemview.initem.YCMediaInForumItemView;

@NBSInstrumented
public class YCMediaItemForumView extends YCMediaBaseItemView {

    private YCMediaInForumItemView mForumItemView;

    public YCMediaItemForumView(Context context) {
        super(context);
    }

    public YCMediaItemForumView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public YCMediaItemForumView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onItemClick() {
        super.onItemClick();
        mPresenter.openForumDetail();
    }

    @Override
    public void addSelfView(IYCMeidaType data_) {
        // The cast has no check; the holder forwards only GeneralModel instances.
        if(((GeneralModel)data_).topic!=null){
            showContentView(false,(GeneralModel)data_);
        }else{
            showEmptyView(false);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The base class handles every click first; only a click from the forum view opens the
        // detail.
        super.onClick(v);
        if (v == mForumItemView) {
            onItemClick();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void genereateContentViewAndSetData(GeneralModel data_) {
        // Created once per instance. Later binds only replace the topic, so the click wiring
        // persists through RecyclerView reuse.
        if(mForumItemView==null) {
            mForumItemView =
                    new YCMediaInForumItemView(getContext(), new ForumItemLinkedMethod(new ForumItemLinkedMethod.IClickNoSpan() {
                        @Override
                        public void onClickNoSpan() {
                            mPresenter.openForumDetail();
                        }
                    }));
            // Sends taps on the inner view to this class's onClick, which identifies them by
            // reference.
            mForumItemView.setOnClickListener(this);
            mContentView.addView(mForumItemView);
        }
        // Receives only data_.topic; addSelfView sends a null topic to the empty view instead.
        mForumItemView.setData(data_.topic);
    }

    @Override
    protected void setContentViewVisible(int visible) {
        if(mForumItemView!=null){
            mForumItemView.setVisibility(visible);
        }
    }

    @Override
    protected int getContentViewVisible() {
        // Reports GONE until the inner view exists.
        return mForumItemView==null?View.GONE:mForumItemView.getVisibility();
    }
}

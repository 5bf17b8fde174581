/*
 * Provides a full-width RecyclerView row that, when tapped, calls onToggleChanged(true) on the
 * NewsDetailHelper passed to setDataToView and logs the tap. setDataToView stores that helper and,
 * when the data is a RelevantNewFoldModel, keeps it so the analytics event can report its content
 * type. The row does not change its look for themes.
 */
package com.ralvadex.news.widget.newsdetial;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.analytics.NewsTypeNames;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.model.cardmodel.INewsDetailView;
import com.ralvadex.news.model.itemmodel.RelevantNewFoldModel;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ReleantDetailNewsFoldView extends FrameLayout implements View.OnClickListener, INewsDetailView {
    /**
     * Set only when setDataToView receives a RelevantNewFoldModel; while it is null, a tap reports
     * content type 0.
     */
    private RelevantNewFoldModel foldModel;
    /**
     * Without a callback a tap does nothing, not even the analytics event.
     */
    NewsDetailHelper callback;
    public ReleantDetailNewsFoldView(Context context) {
        super(context);
        initView(context);
    }

    public ReleantDetailNewsFoldView(Context context,  AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ReleantDetailNewsFoldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        // Inflating with this as root attaches the layout's children directly. The padding and
        // RecyclerView.LayoutParams that follow make the row full width, as tall as its content
        // and inset 20dp on both sides.
        inflate(getContext(), R.layout.news_detial_itemivew_more,this);
        ButterKnife.bind(this);
        setPadding(DensityUtils2.dp2px(20.0F),0,DensityUtils2.dp2px(20.0F),0);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if(callback != null){
            callback.onToggleChanged(true);
            AnalyticsTracker.getInstance()
                    .setAction("chakangengduo")
                    .setModule("xiangguantuijian")
                    .setTypeName(NewsTypeNames.newsTypeName(foldModel == null ? 0:foldModel.contentType))
                    .send();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void setDataToView(int detailStyle, INewDetailData data, NewsDetailHelper callback) {
        // Null data leaves both fields unchanged. Data of another type still updates the callback
        // but keeps the previous fold model.
        if(data == null){
            return;
        }
        if(data instanceof RelevantNewFoldModel){
            this.foldModel = (RelevantNewFoldModel)data;
        }
        this.callback = callback;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Theme changes have no effect on this row.
     */
    @Override
    public void setViewTheme(int theme) {

    }
}

/*
 * A full-width vertical placeholder row for the news detail list; its one behavior is a back text
 * that finishes the hosting Activity. It takes no data and ignores theme changes, so the layout's
 * own look is what appears.
 */
package com.ralvadex.news.widget.newsdetial;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.model.cardmodel.INewsDetailView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class DetailEmptyView extends LinearLayout implements View.OnClickListener, INewsDetailView {

    @BindView(R2.id.txt_yidongliebiao_yonghu_zuofanhui)
    TextView mBackView;

    public DetailEmptyView(Context context) {
        super(context);
        init(context);
    }

    public DetailEmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DetailEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Makes the row fill the RecyclerView's width and wrap its height when used as a list
        // item.
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(getContext()).inflate(R.layout.news_detail_empty, this, true);
        ButterKnife.bind(this);
        setOrientation(LinearLayout.VERTICAL);
        mBackView.setOnClickListener(this);
    }

    /**
     * Nothing is bound from the data, so the same layout shows for any position or data.
     */
    @Override
    public void setDataToView(int position, INewDetailData data, NewsDetailHelper callback) {

    }

    @Override
    public void setViewTheme(int theme) {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Finishing assumes getContext() is the Activity hosting this view; any other context
        // makes the cast throw.
        if (v == mBackView) {
            ((Activity) getContext()).finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}

/*
 * A tappable refresh row in the news list. bindData only stores the listener, ignoring position
 * and item data. A tap on the llRoot layout asks that listener to refresh and then records an
 * analytics event.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.analytics.AnalyticsEvent;
import com.ralvadex.news.model.INewsData;

/**
 * 点击刷新的列表项
 */

public class ItemRefreshBar extends LinearLayout implements NewsItemView {

    @BindView(R2.id.llRoot)
    RelativeLayout mLlRoot;

    /**
     * Set by bindData; until then, taps on the bar do nothing.
     */
    private NewsItemListener listener;

    public ItemRefreshBar(Context context) {
        super(context);
        initView(context);
    }

    public ItemRefreshBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemRefreshBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * ButterKnife.bind must follow the inflate, so that llRoot and its click handler can be found.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.news_item_refresh_bar, this, true);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void bindData(int position, INewsData data, NewsItemListener listener) {
        this.listener = listener;
    }

    @OnClick(R2.id.llRoot)
    public void onViewClicked() {
        if (listener != null){
            listener.onRefresh();
            // The event is sent only when a listener exists, after onRefresh has returned, with a
            // fixed page name.
            AnalyticsEvent.newEvent()
                    .setPage("yuedufengexian")
                    .report();
        }
    }
}

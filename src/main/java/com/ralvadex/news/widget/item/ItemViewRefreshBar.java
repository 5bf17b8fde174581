/*
 * A fixed-height bar in the feed that, when tapped, asks the listener to refresh the news and then
 * sends an analytics event. bindData only stores the listener and ignores the position and data,
 * so taps before any bind, or after a bind with null, do nothing.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.INewsData;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ItemViewRefreshBar extends LinearLayout implements View.OnClickListener, NewsItemView {
    private NewsItemActions listener;

    public ItemViewRefreshBar(Context context) {
        super(context);
        initView(context);
    }

    public ItemViewRefreshBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemViewRefreshBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.news_item_refresh_bar, this, true);
        // The background color and the 52dp height are set in code, not taken from the inflated
        // layout.
        setBackgroundColor(ResourceUtils.getColor(R.color.news_color_0C3377FF));
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.dp2px(52.0F)));
        setGravity(Gravity.CENTER);
        // The whole bar is the tap target.
        setOnClickListener(this);
    }

    @Override
    public void bindData(int position, INewsData data, NewsItemActions listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The exit call is repeated on this early return so that every enter call gets a matching
        // exit.
        if (listener == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // The refresh is requested before the event is sent, and the event goes out only when a
        // listener exists.
        listener.refreshNewsAction();
        AnalyticsTracker.getInstance()
                .setName("yuedufengexian")
                .send();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public View getView() {
        return this;
    }
}

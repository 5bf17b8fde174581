/*
 * A single-picture article item. In bind it hands all display work to its mItemOneImage child and
 * keeps the AutoShowNews and listener for clicks and exposure. A click opens the news through the
 * listener and marks the child's title read. onExposure sends an analytics event, while
 * onUnexposure and isExposed go through ExposureHelper.
 */
package com.ralvadex.news.widget.autoshow;

import presenter.ExposureHelper;
import presenter.ItemExposureListener;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.analytics.NewsTypeNames;
import com.ralvadex.news.model.autoshow.AutoShowNews;
import com.ralvadex.news.model.autoshow.IAutoShowData;
import com.ralvadex.news.widget.comm.ItemViewArticleOne;
import com.ralvadex.news.widget.item.AutoShowListener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ItemAutoViewArticle1 extends ItemViewArticleOne implements ItemExposureListener, View.OnClickListener, AutoShowItemView<IAutoShowData> {
    private AutoShowNews autoShowNews;
    private AutoShowListener itemListener;
    private int position;

    public ItemAutoViewArticle1(Context context) {
        super(context);
    }

    public ItemAutoViewArticle1(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemAutoViewArticle1(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bind(int position, IAutoShowData data, AutoShowListener listener) {
        this.itemListener = listener;
        // The cast is unchecked, so data must be an AutoShowNews or null. The child receives the
        // raw data and binds it itself.
        this.autoShowNews = (AutoShowNews) data;
        this.position = position;
        mItemOneImage.bindAutoShowData(position, data, listener);
        mItemOneImage.setShowBar(true);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Does nothing until bind has stored both values. The early return still calls
        // onClickEventExit so enter and exit stay paired.
        if (autoShowNews == null || itemListener == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        itemListener.onNewsClick(getContext(), autoShowNews);
        // Both the child and its read-mark text view are null-checked, so the click still reaches
        // the listener when either is missing.
        if (mItemOneImage != null) {
            if (mItemOneImage.getMarkReadTextView() != null) {
                mItemOneImage.getMarkReadTextView().markAsRead();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onExposure(int pos) {
        if (autoShowNews != null) {
            // The reported position is the item's own position field plus one, so index 2 is sent
            // as 3. The pos argument is not used.
            AnalyticsTracker.getInstance()
                    .setId(autoShowNews.id)
                    .setCardType(NewsTypeNames.typeName(autoShowNews.type))
                    .setChannel(autoShowNews.crgn)
                    .setPosition(autoShowNews.position + 1)
                    .send();
        }
    }

    @Override
    public void onUnexposure(int pos) {
        ExposureHelper.dispatchUnexposure(this, pos);
    }

    @Override
    public boolean isExposed() {
        return ExposureHelper.canExpose(this);
    }

    @Override
    public View getView() {
        return this;
    }

}

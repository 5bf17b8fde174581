/*
 * A three-picture article item. bind sets the title with read state, shows the bottom bar, and
 * shows the picture strip only when the news item has cover urls. It keeps the AutoShowNews and
 * listener for onClick, which opens the news and marks the title read, and for onExposure, which
 * sends an analytics event. onUnexposure and isExposed go through ExposureHelper.
 */
package com.ralvadex.news.widget.autoshow;

import presenter.ExposureHelper;
import presenter.ItemExposureListener;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.analytics.NewsTypeNames;
import com.ralvadex.news.model.autoshow.AutoShowNews;
import com.ralvadex.news.model.autoshow.IAutoShowData;
import com.ralvadex.news.widget.comm.ItemViewArticleThree;
import com.ralvadex.news.widget.item.AutoShowListener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class ItemViewAutoArticle3 extends ItemViewArticleThree implements ItemExposureListener, AutoShowItemView<IAutoShowData> {
    private AutoShowNews autoShowNews;
    private AutoShowListener itemListener;

    private int position3;

    public ItemViewAutoArticle3(Context context) {
        super(context);
    }

    public ItemViewAutoArticle3(Context context, @Nullable AttributeSet attrs) {
        // This constructor passes a defStyleAttr of 0 explicitly to the three-argument superclass
        // constructor.
        super(context, attrs, 0);
    }

    public ItemViewAutoArticle3(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bind(int position, IAutoShowData data, AutoShowListener listener) {
        this.itemListener = listener;
        // The cast is unchecked. Data must be an AutoShowNews, and null fails at the title line
        // below.
        this.autoShowNews = (AutoShowNews) data;
        this.position3 = position;
        mArticleTitleTv.setReadText(autoShowNews.title, autoShowNews.id, autoShowNews.type);
        List<String> coverImgs = autoShowNews.coverImgs;
        mBarBottom.setVisibility(View.VISIBLE);
        mBarBottom.setAutoShowData(autoShowNews, position, listener, mArticleTitleTv);

        // A null or empty cover list hides the picture strip completely. Otherwise the strip is
        // made visible and binds the same position, data and listener itself.
        if (CollectionUtils.isEmpty(coverImgs)) {
            mItemThreeImageView.setVisibility(View.GONE);
        } else {
            mItemThreeImageView.setVisibility(View.VISIBLE);
            mItemThreeImageView.bindAutoShowData(position, data, listener);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Does nothing until bind has stored the item and listener. The exit call keeps the
        // instrumentation paired on this early return.
        if (autoShowNews == null || itemListener == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        itemListener.onNewsClick(getContext(), autoShowNews);
        if (mArticleTitleTv != null) {
            mArticleTitleTv.markAsRead();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onExposure(int pos) {

        if (autoShowNews != null) {
            // The reported position is the item's own position field plus one, so index 0 is sent
            // as 1. The pos argument is not used.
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

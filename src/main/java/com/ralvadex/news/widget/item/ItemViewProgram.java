/*
 * A program item that reuses ItemViewArticleOne's layout: it hides the inherited search view and
 * hands the data to the inner mItemOneImage view with its bar shown. It keeps the listener, News
 * and position so that a tap can be forwarded to NewsItemActions and, outside MODE_1107 and
 * MODE_1108, mark the inner title as read.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.widget.comm.ItemViewArticleOne;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ItemViewProgram extends ItemViewArticleOne implements NewsItemView<INewsData> {
    private NewsItemActions clickListener;
    private News news;
    private int position;

    public ItemViewProgram(Context context) {
        super(context);
        initView(context);
    }

    public ItemViewProgram(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context);
    }

    public ItemViewProgram(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Unlike the other two constructors this one does not call initView, so the search view
        // keeps the visibility the parent layout gives it.
        super(context, attrs, defStyleAttr);
    }

    private void initView(Context context) {
        mItemSearchView.setVisibility(GONE);
    }

    @Override
    public void bindData(int position, INewsData data, NewsItemActions clickListener) {
        this.clickListener = clickListener;
        // The cast is unchecked: data that is not a News throws ClassCastException here, before
        // the inner view is bound.
        this.news = (News) data;
        this.position = position;
        mItemOneImage.bindData(position, data, clickListener);
        mItemOneImage.setShowBar(true);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (clickListener != null && news != null) {
            clickListener.handleNewsTapDefault(getContext(), position, news, null, 0);
            // The title is marked read for every mode except MODE_1108 and MODE_1107, and only
            // after the tap handler has run.
            if (clickListener.getMode() != NewsItemActions.MODE_1108 && clickListener.getMode() != NewsItemActions.MODE_1107) {
                mItemOneImage.getMarkReadTextView().markAsRead();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public View getView() {
        return this;
    }
}

/*
 * A car photo list row: a read-aware title, a strip of album images and a bottom bar. bindData
 * stores the item and hands it to each sub-view. A tap on the row reports it through
 * handleNewsTapDefault and marks the title read.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.news.R;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.widget.view.MarkReadTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 车图列表
 */

@NBSInstrumented
@SuppressWarnings("all")
public class ItemViewCarAlbum extends LinearLayout implements View.OnClickListener, NewsItemView {

    @BindView(R.id.bar_bottom)
    ItemSubViewNewBottom mBarBottom;

    @BindView(R.id.tv_news_title)
    MarkReadTextView mTitleView;

    @BindView(R.id.item_car_image)
    ItemThreeAlbumImageView mItemSubImageView;


    private ImageView[] imageViews;
    private News news;
    private NewsItemActions eventDeal;
    private int position;
    private Context context;

    public ItemViewCarAlbum(Context context) {
        super(context);
        initView(context);
    }

    public ItemViewCarAlbum(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemViewCarAlbum(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        this.context = context;
        // Full width and content height are set before the layout is inflated into this view.
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(R.layout.news_itemview_car_album, this, true);
        ButterKnife.bind(this);
        setOnClickListener(this);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Data that is not a News is ignored and the row keeps its previous content. The image strip
     * receives the original INewsData rather than the cast News.
     */
    @Override
    public void bindData(int position, INewsData newsData, NewsItemActions eventDeal) {
        if (newsData instanceof News) {
            this.news = (News) newsData;
            this.position = position;
            this.eventDeal = eventDeal;
            mBarBottom.setData(news, position, eventDeal);
            mTitleView.setReadText(news.title, news.id,news.type);
            mItemSubImageView.bindData(position, newsData, eventDeal);
        }
    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Guarded because a tap can come before any bind, when news and eventDeal are still null.
        if (eventDeal != null && news != null) {
            eventDeal.handleNewsTapDefault(context, position, news, null, 0);
            // Marked read at once so the title changes appearance without waiting for a rebind.
            mTitleView.markAsRead();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public View getView() {
        return this;
    }


}

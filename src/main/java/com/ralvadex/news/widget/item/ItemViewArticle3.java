/*
 * An article row with three images, built on ItemViewArticleThree. bindData sets the title, bottom
 * bar, optional search strip and image strip. setNightData runs the same binding and then applies
 * dark colors and hides the bottom bar. A tap reports the item and, outside modes 1108 and 1107,
 * marks the title read.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsPageState;
import com.ralvadex.news.widget.comm.ItemViewArticleThree;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ItemViewArticle3 extends ItemViewArticleThree implements NewsItemView<INewsData> {
    private News news;
    private int position;
    private NewsItemActions eventDeal;

    public ItemViewArticle3(Context context) {
        super(context);
    }

    public ItemViewArticle3(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public ItemViewArticle3(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindData(int position, INewsData newsData, NewsItemActions eventDeal) {
        this.eventDeal = eventDeal;
        // The cast is unchecked, so only News data may be bound here, and eventDeal must be
        // non-null because getMode is called on it.
        news = (News) newsData;
        this.position = position;
        if (this.eventDeal.getMode() == NewsItemActions.MODE_1108
                || this.eventDeal.getMode() == NewsItemActions.MODE_1107) {
            mArticleTitleTv.setText(news.title);
        } else {
            mArticleTitleTv.setReadText(news.title, news.id, news.type);
        }
        // The bar is made visible on every bind because setNightData hides it. Without this, a row
        // reused for a normal bind would stay without its bar.
        mBarBottom.setVisibility(VISIBLE);
        mBarBottom.bindWithView(news, position, eventDeal, mArticleTitleTv);

        // Uses the same four-part test as the single-image row: a non-empty shared image list, a
        // shared tab index equal to position, MODE_FEED, and type 20 or 21.
        if (!CollectionUtils.isEmpty(NewsPageState.getInstance().getImageUrls())
                && NewsPageState.getInstance().getTabIndex() == position
                && this.eventDeal.getMode() == NewsItemActions.MODE_FEED
                && (news.type == 20 || news.type == 21)) {
            mItemSearchView.setVisibility(VISIBLE);
            mItemSearchView.setDataToView(NewsPageState.getInstance().getImageUrls());
            mItemSearchView.setNews(news);
        } else {
            mItemSearchView.setVisibility(GONE);
        }
        // With no cover images the image strip is hidden and not bound at all.
        if (CollectionUtils.isEmpty(news.coverImgs)) {
            mItemThreeImageView.setVisibility(GONE);
        } else {
            mItemThreeImageView.setVisibility(VISIBLE);
            mItemThreeImageView.bindData(position, newsData, eventDeal);
        }
    }

    /**
     * The order is required. bindData runs first because it sets the bottom bar visible, and
     * hiding the bar afterwards is what keeps it hidden. Background, divider and inner layout all
     * use the same dark color.
     */
    public void setNightData(int position, INewsData newsData, NewsItemActions eventDeal) {
        setBackgroundResource(R.color.news_comm_color_222222);
        bindData(position, newsData, eventDeal);
        mArticleTitleTv.setTextColor(DensityUtils2.getColor(R.color.news_color_A7A7A7));
        mBarBottom.setVisibility(GONE);
        mLayout.setDividerDrawable(new ColorDrawable(DensityUtils2.getColor(R.color.news_comm_color_222222)));
        mLayout.setBackgroundResource(R.color.news_comm_color_222222);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (eventDeal != null) {
            eventDeal.handleNewsTapDefault(getContext(), position, news, null, 0);
            // The title is marked read only outside modes 1108 and 1107, where bindData used
            // setReadText.
            if (eventDeal.getMode() != NewsItemActions.MODE_1108 && eventDeal.getMode() != NewsItemActions.MODE_1107) {
                mArticleTitleTv.markAsRead();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    @Override
    public View getView() {
        return this;
    }
}

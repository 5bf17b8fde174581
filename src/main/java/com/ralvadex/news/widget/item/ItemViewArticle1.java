/*
 * An article row with one image, built on ItemViewArticleOne. Title and image are handed to
 * mItemOneImage with its bar shown. A search strip fed from the shared NewsPageState image list
 * appears only under narrow conditions, and a tap reports the item and may mark its title read.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsPageState;
import com.ralvadex.news.widget.comm.ItemViewArticleOne;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ItemViewArticle1 extends ItemViewArticleOne implements NewsItemView<INewsData> {
    private News news;
    private int position;
    private NewsItemActions eventDeal;

    public ItemViewArticle1(Context context) {
        super(context);
    }

    public ItemViewArticle1(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public ItemViewArticle1(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * newsData is cast to News without a check, so this row must only be bound with News data.
     * eventDeal must be non-null because its mode is read.
     */
    @Override
    public void bindData(int position, INewsData newsData, NewsItemActions eventDeal) {
        this.eventDeal = eventDeal;
        news = (News) newsData;
        this.position = position;
        mItemOneImage.bindData(position, newsData, eventDeal);
        mItemOneImage.setShowBar(true);
        // The strip shows only when all four hold: the shared image list is non-empty, the shared
        // tab index equals this row's position, the mode is MODE_FEED, and the type is 20 or 21.
        // Otherwise it is hidden so a recycled row does not keep it.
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
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (eventDeal != null && news != null) {
            eventDeal.handleNewsTapDefault(getContext(), position, news, null, 0);
            // In modes 1108 and 1107 the title is not marked read, which matches those modes
            // binding the title as plain text.
            if (eventDeal.getMode() != NewsItemActions.MODE_1108 && eventDeal.getMode() != NewsItemActions.MODE_1107) {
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

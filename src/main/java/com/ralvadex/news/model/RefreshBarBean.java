package com.ralvadex.news.model;

import com.ralvadex.news.widget.item.NewsItemView;

/**
 * The "you saw up to here" bar that a feed inserts between new and older items after a refresh.
 */
public class RefreshBarBean extends INewsData {

    @Override
    public int getViewType() {
        return NewsItemView.TYPE_REFRESH_BAR;
    }
}

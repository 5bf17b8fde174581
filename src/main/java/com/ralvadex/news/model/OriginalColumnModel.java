package com.ralvadex.news.model;

import com.ralvadex.news.widget.item.NewsItemView;

import java.util.List;

/**
 * The strip of original columns in a feed.
 */
public class OriginalColumnModel extends INewsData {
    public List<OriginalColumn> list;

    @Override
    public int getViewType() {
        return NewsItemView.TYPE_COLUMN;
    }
}

package com.ralvadex.news.model;

import com.ralvadex.news.widget.item.NewsItemView;

import java.util.List;

/**
 * The topic card of a feed.
 */
public class ItemTopicModel extends INewsData {
    public List<ItemModel> list;

    @Override
    public int getViewType() {
        return NewsItemView.TYPE_TOPIC;
    }
}

package com.ralvadex.news.model;

import com.ralvadex.news.widget.item.NewsItemView;

import java.util.List;

/**
 * The strip of local tools in the city tab.
 */
public class TabCityToolModel extends INewsData {
    public List<ItemModel> list;

    @Override
    public int getViewType() {
        return NewsItemView.TYPE_COLUMN;
    }
}

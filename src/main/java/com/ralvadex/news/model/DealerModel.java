package com.ralvadex.news.model;

import com.ralvadex.news.widget.item.NewsItemView;

import java.util.List;

/**
 * The local dealers card of the city tab.
 */
public class DealerModel extends INewsData {
    public String title;
    private List<News> dealerList;

    public List<News> getDealerList() {
        return dealerList;
    }

    @Override
    public int getViewType() {
        return NewsItemView.TYPE_CITY_DEALER;
    }
}

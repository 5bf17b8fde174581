package com.ralvadex.news.model;

import com.ralvadex.news.widget.item.NewsItemView;

import java.util.List;

/**
 * The local dealers card of the city tab: its title and the dealers (dataList), each shown as an
 * article row of its own (ItemViewCityDealer reads them as News).
 */
public class DealerModel extends News {

    public List<News> getDealerList() {
        return dataList;
    }

    @Override
    public int getViewType() {
        return NewsItemView.TYPE_CITY_DEALER;
    }
}

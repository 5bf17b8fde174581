package com.ralvadex.news.model;

import com.ralvadex.news.widget.item.NewsItemView;

import java.util.List;

/**
 * The recommended car models card of a feed (local or national, with or without ads).
 */
public class NewsCarModelData extends INewsData {
    public String title;
    public List<NewsCarModel> carData;
    public boolean isAd;

    @Override
    public int getViewType() {
        return NewsItemView.TYPE_TEMP_CAR_MODEL;
    }
}

package com.ralvadex.news.model;

import com.ralvadex.news.widget.item.NewsItemView;

import java.util.List;

/**
 * The recommended cars module of a news list.
 */
public class NewsRecommCarModel extends INewsData {
    public String title;
    public List<RecommCar> carData;

    @Override
    public int getViewType() {
        return NewsItemView.TYPE_RECOMMEND_CAR;
    }
}

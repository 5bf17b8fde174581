package com.ralvadex.news.model;

import com.ralvadex.news.widget.item.NewsItemView;

import java.util.List;

/**
 * The new car market module of a news list.
 */
public class NewsNewCarRecommendModel extends INewsData {
    public List<NewCarRecommendModel> newCarRecommendModels;
    public String newCarSchema;

    @Override
    public int getViewType() {
        return NewsItemView.TYPE_NEW_CAR_RECOMMEND;
    }
}

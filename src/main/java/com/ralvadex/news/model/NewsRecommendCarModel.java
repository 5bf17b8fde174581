package com.ralvadex.news.model;

import com.ralvadex.news.widget.item.NewsItemView;

import java.util.List;

/**
 * Feed card of recommended car serials; each car's status follows the user's inquiries.
 */
public class NewsRecommendCarModel extends INewsData {
    public List<NewsCarModel> carData;

    @Override
    public int getViewType() {
        return NewsItemView.TYPE_RECOMM_CAR;
    }
}

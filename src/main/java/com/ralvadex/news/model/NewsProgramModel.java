package com.ralvadex.news.model;

import com.ralvadex.news.widget.item.NewsItemView;

import java.util.List;

/**
 * The subscribed programs row of a news list.
 */
public class NewsProgramModel extends INewsData {
    public List<NewsModel.SubscribePrograms> items;

    @Override
    public int getViewType() {
        return NewsItemView.TYPE_PROGRAM;
    }
}

package com.ralvadex.news.model;

import com.ralvadex.news.widget.item.NewsItemView;

import java.util.List;

/**
 * The focus banner of the auto show tab: its first articles.
 */
public class AutoShowFocusModel extends INewsData {
    public List<News> focusList;

    @Override
    public int getViewType() {
        return NewsItemView.TYPE_AUTO_SHOW_FOCUS_BANNER;
    }
}

package com.ralvadex.news.model;

import com.ralvadex.news.widget.item.NewsItemView;

/**
 * The sign-in prompt row of a news list.
 */
public class NewsLoginModel extends INewsData {

    @Override
    public int getViewType() {
        return NewsItemView.TYPE_LOGIN;
    }
}

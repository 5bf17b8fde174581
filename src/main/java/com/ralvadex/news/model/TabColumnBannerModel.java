package com.ralvadex.news.model;

import com.ralvadex.news.widget.item.NewsItemView;

import java.util.List;

/**
 * The banner of a column tab.
 */
public class TabColumnBannerModel extends INewsData {
    public List<TabColumnBannerBean> mList;

    @Override
    public int getViewType() {
        return NewsItemView.TYPE_COLUMN_BANNER;
    }
}

package com.ralvadex.news.model;

import com.ralvadex.news.widget.item.NewsItemView;

import java.util.List;

/**
 * The banner of articles at the head of the we-media tab.
 */
public class TabDraroNoBannerModel extends INewsData {
    public List<News> list;

    @Override
    public int getViewType() {
        return NewsItemView.TYPE_YICHEHAO_HEADER;
    }
}

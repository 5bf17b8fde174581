package com.ralvadex.news.model;

import com.ralvadex.news.widget.item.NewsItemView;

import java.util.List;

/**
 * The quality tab's hot category block.
 */
public class QualityArticleHotCatListModel extends INewsData {
    public List<QualityArticleHotCatModel> hotCatList;

    @Override
    public int getViewType() {
        return NewsItemView.TYPE_QUALITY_HOT_CATEGORY;
    }
}

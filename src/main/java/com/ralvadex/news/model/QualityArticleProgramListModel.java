package com.ralvadex.news.model;

import com.ralvadex.news.widget.item.NewsItemView;

import java.util.List;

/**
 * The quality tab's program block.
 */
public class QualityArticleProgramListModel extends INewsData {
    public List<QualityArticleProgramItemModel> programItemModelList;

    @Override
    public int getViewType() {
        return NewsItemView.TYPE_QUALITY_ARTICLE_PROGRAM;
    }
}

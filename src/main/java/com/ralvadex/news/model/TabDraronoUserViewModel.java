package com.ralvadex.news.model;

import com.ralvadex.news.widget.item.NewsItemView;

import java.util.List;

/**
 * The strip of recommended authors at the top of the 易车号 tab.
 */
public class TabDraronoUserViewModel extends INewsData {
    public List<RecommendUserBean> list;

    @Override
    public int getViewType() {
        return NewsItemView.TYPE_YC_RECOMMEND_USER;
    }
}

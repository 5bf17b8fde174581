package com.ralvadex.news.model;

import com.ralvadex.news.widget.item.NewsItemView;

import java.util.List;

/**
 * Feed card of recommended users to follow; isShowLine keeps the card's divider state when its
 * users are replaced.
 */
public class RecommendUserModel extends INewsData {
    public List<RecommendUser> userList;
    public boolean isShowLine;

    @Override
    public int getViewType() {
        return NewsItemView.TYPE_RECOMM_USER;
    }
}

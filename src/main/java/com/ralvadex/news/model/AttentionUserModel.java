package com.ralvadex.news.model;

import com.ralvadex.news.widget.item.NewsItemView;

import java.util.List;

/**
 * Feed card of recommended users to follow, shown among the followed users' news.
 */
public class AttentionUserModel extends INewsData {
    public List<RecommendUser> userList;

    @Override
    public int getViewType() {
        return NewsItemView.TYPE_RECOMM_ATTENTION_USER;
    }
}

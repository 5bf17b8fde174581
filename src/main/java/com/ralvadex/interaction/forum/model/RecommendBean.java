package com.ralvadex.interaction.forum.model;

import com.ralvadex.interactionbase.model.PostDetail;

import java.util.List;

/**
 * A row of the forum square's recommend feed: a post, or (when forumVoList is set) a row of
 * recommended forums. Rows that only mark a title, an empty list or an error carry a sentinel id
 * (ForumRecommendListAdapter.TITLE_ID ...).
 */
public class RecommendBean extends PostDetail {
    public List<ForumInfoBean> forumVoList;
}

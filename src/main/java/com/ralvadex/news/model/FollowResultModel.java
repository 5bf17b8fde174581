package com.ralvadex.news.model;

/**
 * Answer of a follow or unfollow request: the follow state afterwards (0 not followed, 1 each other, 2 followed).
 */
public class FollowResultModel {
    public int attentionType;
    public int attentionCount;
}

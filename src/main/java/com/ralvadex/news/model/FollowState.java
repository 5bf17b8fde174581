/*
 * Two integer flags for a user relation: attention type and blacklist type.
 */
package com.ralvadex.news.model;

public class FollowState {
    public int attentionType;
    public int blacklistType;
}

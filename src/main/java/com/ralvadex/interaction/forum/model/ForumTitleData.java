package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

/**
 * A user's forum counts (posts, replies, digests) and whether the user holds a moderator role.
 */
public class ForumTitleData implements Serializable {
    public int topicCount;
    public int postCount;
    public int digestCount;
    public int isAuthRole;
}

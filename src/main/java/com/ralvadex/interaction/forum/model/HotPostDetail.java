package com.ralvadex.interaction.forum.model;

import com.ralvadex.interactionbase.model.PostDetail;

/**
 * A post of the hot post lists. UIType tells a post row from the empty row; an empty row carries
 * its title and state instead of a post.
 */
public class HotPostDetail extends PostDetail {
    public int UIType;
    public String emptyTitle;
    public int emptyState;
}

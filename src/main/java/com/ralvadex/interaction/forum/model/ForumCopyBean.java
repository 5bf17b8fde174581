package com.ralvadex.interaction.forum.model;

/** Today's copy record of post text, kept in the cache as JSON: the day and how many copies. */
public class ForumCopyBean {
    public String time;
    public int count;
}

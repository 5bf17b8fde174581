package com.ralvadex.libinteraction_zone.model;

/** The answer to a like: the new like count and whether the user likes it now. */
public class LikeBean {
    public int ups;
    public boolean voteUp;
}

package com.ralvadex.emoji.model;

/**
 * A user in the follow list of the mention screen; isAuthor marks the article's author, who is
 * listed first.
 */
public class FansAndFollow {
    public int userId;
    public String showName;
    public String avatarPath;
    public int bigVType;
    public int fansCount;
    public int attentionCount;
    public boolean isAuthor;
}

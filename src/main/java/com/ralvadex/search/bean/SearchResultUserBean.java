package com.ralvadex.search.bean;

/**
 * A user (author) in the search results, with the follow state shown on the card.
 */
public class SearchResultUserBean {
    public long uid;
    public String showname;
    public String avatarpath;
    //关注状态
    public int followType;
    public int isFlag;
    public int isAddAnimation;
    public int singleState;
    public int fanscount;
    public int opusCount;
    public String roles;

    public long getUid() {
        return uid;
    }
}

package com.ralvadex.search.bean;

import com.drarono.viewmodel.user.model.Roles;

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
    public Roles roles;

    public long getUid() {
        return uid;
    }
}

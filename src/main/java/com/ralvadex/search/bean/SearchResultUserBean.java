package com.ralvadex.search.bean;

import com.drarono.ssp.ad.bean.AdBean;

import com.drarono.viewmodel.user.model.Roles;

/**
 * A user (author) in the search results, with the follow state shown on the card.
 */
public class SearchResultUserBean implements ExposureItem {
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

    @Override
    public long getId() {
        return uid;
    }

    @Override
    public String getTitle() {
        return showname;
    }

    @Override
    public int getItemtype() {
        return 10001;
    }

    @Override
    public AdBean getAdBean() {
        return null;
    }
}

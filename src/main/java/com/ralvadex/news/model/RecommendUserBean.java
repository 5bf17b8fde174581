package com.ralvadex.news.model;

import com.drarono.viewmodel.user.model.Roles;

/**
 * A recommended author. uid -1111 ("我的关注") and -2222 ("更多推荐") are the entries the
 * 易车号 tab adds around the list.
 */
public class RecommendUserBean {
    public int uid;
    public String showname;
    public String avatarpath;
    public int fanscount;
    /** 1: followed by the signed-in user. */
    public int followType;
    public Roles roles;
    /** 2: the author is live now, in liveId. */
    public int liveStatus;
    public long liveId;
    /** When set, a tap opens this link instead of the author's home page. */
    public String url;
    public String columnId;
    public boolean hasTitle;
}

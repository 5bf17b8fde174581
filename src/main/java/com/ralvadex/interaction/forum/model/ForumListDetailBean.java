package com.ralvadex.interaction.forum.model;

import java.util.List;

import java.io.Serializable;

public class ForumListDetailBean implements Serializable {
    public String name;
    public int publishPlayTopic;
    public String h5Schema;
    public String uniquePosterNumStr;
    public int clockState;
    public int forumClockState;
    public String identifyCarOwnerUrl;
    public String imageUrl;
    public String postCount;
    public int isCollect;
    public List<ForumListDetailUserBean> admins;
}

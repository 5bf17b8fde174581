package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

public class HotPostDetail implements Serializable {
    public String forumId;
    public boolean id;
    public String postType;
    public String daily;
    public int viewsNum;
    public String repliesNum;
    public boolean liked;
    public String likeNum;
    public int UIType;
    public boolean emptyTitle;
    public int emptyState;
}

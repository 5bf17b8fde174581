package com.ralvadex.interaction.forum.model;

import java.util.List;

import java.io.Serializable;

public class ForumFooterTagBean implements Serializable {
    public String forumId;
    public boolean open;
    public List<ForumListTagBean> tagList;
}

package com.ralvadex.interaction.forum.model;

import java.util.List;

import java.io.Serializable;

public class ForumCarTypeBean implements IForumCarModel {
    public String name;
    public List<ForumCarTypefForumsBean> forums;
}

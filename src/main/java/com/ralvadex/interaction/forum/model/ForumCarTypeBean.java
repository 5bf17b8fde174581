package com.ralvadex.interaction.forum.model;

import java.util.List;

import java.io.Serializable;

public class ForumCarTypeBean implements IForumCarModel {
    public List<ForumCarTypefForumsBean> forums;
}

package com.ralvadex.interaction.forum.model;

import java.util.List;

import java.io.Serializable;

public class ForumListAllTopBean implements Serializable {
    public List<PostDetail> allTopList;
}

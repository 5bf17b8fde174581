package com.ralvadex.interaction.forum.model;

import java.util.List;

import com.ralvadex.interactionbase.model.PostDetail;

import java.io.Serializable;

public class ForumListHomeBean implements Serializable {
    public String findStartTime;
    public List<PostDetail> list;
}

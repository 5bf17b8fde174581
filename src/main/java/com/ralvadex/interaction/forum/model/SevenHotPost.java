package com.ralvadex.interaction.forum.model;

import com.ralvadex.interactionbase.model.PostDetail;

import java.util.List;

import java.io.Serializable;

public class SevenHotPost implements Serializable {
    public List<HotPostDetail> forumHotPostList;
    public List<HotPostDetail> allHostPostList;
}

package com.ralvadex.interaction.forum.model;

import java.util.List;

import java.io.Serializable;

public class SevenHotPost implements Serializable {
    public List<HotPostDetail> forumHotPostList;
    public List<HotPostDetail> allHostPostList;
}

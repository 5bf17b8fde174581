package com.ralvadex.interaction.forum.model;

import com.ralvadex.interactionbase.model.PostDetail;

import java.util.List;

import java.io.Serializable;

public class EssenceDailyModel implements Serializable {
    public List<PostDetail> assistPostList;
    public List<PostDetail> list;
    public String findStartTime;
}

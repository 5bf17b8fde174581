package com.ralvadex.interaction.forum.model;

import java.util.List;

import java.io.Serializable;

public class EssenceDailyModel implements Serializable {
    public boolean assistPostList;
    public List<PostDetail> list;
    public String findStartTime;
}

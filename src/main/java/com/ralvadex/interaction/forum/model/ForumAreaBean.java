package com.ralvadex.interaction.forum.model;

import java.util.List;

import java.io.Serializable;

public class ForumAreaBean implements Serializable {
    public List<ForumAllAreaBean> forums;
    public String initial;
}

package com.ralvadex.interaction.forum.model;

import java.util.List;

import java.io.Serializable;

public class ForumThemeBean implements Serializable {
    public String id;
    public String name;
    public List<ForumThemeForumsBean> forums;
}

package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

public class ForumCarTypefForumsBean implements Serializable, IForumCarModel {
    public String id;
    public String name;
}

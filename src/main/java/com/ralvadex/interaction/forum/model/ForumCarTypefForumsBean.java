package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

public class ForumCarTypefForumsBean implements IForumCarModel {
    public String id;
    public String name;
}

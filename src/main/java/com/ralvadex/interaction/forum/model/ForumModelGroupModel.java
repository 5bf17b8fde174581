package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

public class ForumModelGroupModel implements Serializable {
    public String id;
    public String initial;
    public String title;
    public String icon;
}

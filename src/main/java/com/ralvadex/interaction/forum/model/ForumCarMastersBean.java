package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

public class ForumCarMastersBean implements Serializable {
    public String name;
    public String id;
    public String icon;
}

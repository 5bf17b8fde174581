package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

public class ForumListTagBean implements Serializable {
    public int id;
    public String name;
}

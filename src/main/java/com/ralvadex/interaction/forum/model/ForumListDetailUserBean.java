package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

public class ForumListDetailUserBean implements Serializable {
    public String name;
    public int id;
}

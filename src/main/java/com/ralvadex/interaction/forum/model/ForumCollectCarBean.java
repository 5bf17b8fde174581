package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

public class ForumCollectCarBean implements Serializable {
    public String name;
    public long id;
    public String imageUrl;
}

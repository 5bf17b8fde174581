package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

public class ForumRecommendData implements Serializable {
    public String imageUrl;
    public String name;
    public String id;
}

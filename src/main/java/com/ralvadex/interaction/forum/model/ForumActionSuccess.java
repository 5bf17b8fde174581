package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

public class ForumActionSuccess implements Serializable {
    public String postId;
}

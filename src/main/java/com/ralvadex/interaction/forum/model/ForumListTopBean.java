package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

public class ForumListTopBean implements Serializable {
    public PostDetail detail;
}

package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

public class ForumListTwoBean implements Serializable {
    public PostDetail detail;
}

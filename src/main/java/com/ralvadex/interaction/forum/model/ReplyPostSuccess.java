package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

public class ReplyPostSuccess implements Serializable {
    public String postId;
    public int type;
}

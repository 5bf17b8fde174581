package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

public class PostReplyModel implements Serializable {
    public int total;
    public String list;
}

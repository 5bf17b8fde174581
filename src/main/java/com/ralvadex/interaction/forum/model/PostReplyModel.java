package com.ralvadex.interaction.forum.model;

import java.util.List;

import java.io.Serializable;

public class PostReplyModel implements Serializable {
    public int total;
    public List<PostDetailReplyPostItemModel> list;
}

package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

public class ReplyPostSuccess implements Serializable {
    public String postId;
    public int type;

    public ReplyPostSuccess() {
    }

    /**
     * type 1 for an edited reply, 0 for a new one.
     */
    public ReplyPostSuccess(String postId, int type) {
        this.postId = postId;
        this.type = type;
    }
}

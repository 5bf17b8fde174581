package com.ralvadex.libcommon.commentsystem.been;

/**
 * The answer to a submitted comment: the id and uuid the server gave it.
 */
public class CommentSubmitResponseBean {

    private String id;
    private String uuid;

    public String getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }
}

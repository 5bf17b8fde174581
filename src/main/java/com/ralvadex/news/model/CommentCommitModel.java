package com.ralvadex.news.model;

/**
 * The answer to posting a comment: the new comment's id and uuid.
 */
public class CommentCommitModel {
    private String id;
    private String uuid;

    public String getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }
}

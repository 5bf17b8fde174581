package com.ralvadex.libcommon.commentsystem.been;

/**
 * A reply written on the reply page, handed back to the list page when it closes.
 */
public class DetailNewComment {

    public String id;
    public String content;

    public DetailNewComment(String id, String content) {
        this.id = id;
        this.content = content;
    }
}

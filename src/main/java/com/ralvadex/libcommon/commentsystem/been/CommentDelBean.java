package com.ralvadex.libcommon.commentsystem.been;

/**
 * The data of the answer to deleting one's own comment; the list only needs the request to succeed.
 */
public class CommentDelBean {
}

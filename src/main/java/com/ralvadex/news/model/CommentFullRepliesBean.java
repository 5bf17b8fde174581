package com.ralvadex.news.model;

/**
 * A reply to a comment as the comment row previews it: who replied and what.
 */
public class CommentFullRepliesBean {
    public String username;
    public String content;
}

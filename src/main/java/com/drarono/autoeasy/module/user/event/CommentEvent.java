package com.drarono.autoeasy.module.user.event;

/**
 * Posted on EventBus when the user goes from one of their comments to its article, naming where
 * it was opened from (e.g. "评论").
 */
public class CommentEvent {
    public final String from;

    public CommentEvent(String from) {
        this.from = from;
    }
}

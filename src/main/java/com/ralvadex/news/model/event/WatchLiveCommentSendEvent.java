package com.ralvadex.news.model.event;

/**
 * A comment text to send to the live being watched.
 */
public class WatchLiveCommentSendEvent {
    public String content;

    public WatchLiveCommentSendEvent(String content) {
        this.content = content;
    }
}

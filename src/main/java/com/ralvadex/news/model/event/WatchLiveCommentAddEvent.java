package com.ralvadex.news.model.event;

import com.ralvadex.live.model.LiveChatMsg;

/**
 * A chat message to add to the comments of the live being watched.
 */
public class WatchLiveCommentAddEvent {
    public LiveChatMsg comment;

    public WatchLiveCommentAddEvent(LiveChatMsg comment) {
        this.comment = comment;
    }
}

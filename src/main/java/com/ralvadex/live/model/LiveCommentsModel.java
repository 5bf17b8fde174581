package com.ralvadex.live.model;

import java.util.List;

/**
 * A page of a live room's comments: the normal comments, and the common (pinned) ones.
 */
public class LiveCommentsModel {
    public List<LiveChatMsg> comments;
    public List<LiveChatMsg> common;
}

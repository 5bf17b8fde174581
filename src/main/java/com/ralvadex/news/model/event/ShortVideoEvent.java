package com.ralvadex.news.model.event;

/**
 * A short video (id) changed and its row should be refreshed.
 */
public class ShortVideoEvent {
    public String id;
}

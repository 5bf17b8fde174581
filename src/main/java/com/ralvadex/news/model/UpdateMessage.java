package com.ralvadex.news.model;

/**
 * Whether the focus tab has news the user has not seen (isShow).
 */
public class UpdateMessage {
    public boolean isShow;
}

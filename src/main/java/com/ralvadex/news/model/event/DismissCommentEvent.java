package com.ralvadex.news.model.event;

/**
 * Posted to close the open comment dialog.
 */
public class DismissCommentEvent {
}

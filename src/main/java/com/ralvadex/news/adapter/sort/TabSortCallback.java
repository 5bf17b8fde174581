package com.ralvadex.news.adapter.sort;

/**
 * Told when the user starts and ends dragging a channel of the channel sort page.
 */
public interface TabSortCallback {

    void onDragStart();

    void onDragEnd();
}

/*
 * Event that carries the current tab position when sorting ends.
 */
package com.ralvadex.news.model.event;

public class TabSortFinishEvent {

    public int currentPosition;
}

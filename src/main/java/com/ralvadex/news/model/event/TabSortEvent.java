/*
 * Event that carries a tab's move from one position to another.
 */
package com.ralvadex.news.model.event;

public class TabSortEvent {

    public int fromPosition;
    public int toPosition;
}

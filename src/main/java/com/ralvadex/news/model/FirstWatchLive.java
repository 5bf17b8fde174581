package com.ralvadex.news.model;

/**
 * Whether the user watches this live for the first time (isFirst 1).
 */
public class FirstWatchLive {
    public int isFirst;
}

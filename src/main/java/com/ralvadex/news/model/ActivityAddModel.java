package com.ralvadex.news.model;

/**
 * The answer to signing up for (or voting in) an activity; expire 1 when the activity is over.
 */
public class ActivityAddModel {
    public int expire;
}

package com.ralvadex.news.model;

/**
 * Whether a live is running now (the live entry of the home page shows it).
 */
public class LiveStateModel {
    public int status;
    public String schema;
}

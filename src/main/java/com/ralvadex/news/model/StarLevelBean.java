package com.ralvadex.news.model;

/**
 * One star level of the rating under an article or video (1 to 5 stars).
 */
public class StarLevelBean {
    public int star;
}

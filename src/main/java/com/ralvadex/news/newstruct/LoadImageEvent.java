package com.ralvadex.news.newstruct;

/**
 * Tells the article body's views to load the pictures they held back (posted once the page settled).
 */
public class LoadImageEvent {
}

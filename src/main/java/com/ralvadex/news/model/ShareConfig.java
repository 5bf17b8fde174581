package com.ralvadex.news.model;

/**
 * The share settings of a live room or article as the server sends them; the pages keep it and
 * hand it to their share views, which read nothing from it yet.
 */
public class ShareConfig {
}

package com.ralvadex.search.bean;

/**
 * Answer of a follow request: attentionType 1 or 2 means now followed.
 */
public class SearchResltGZBean {
    public int attentionType;
}

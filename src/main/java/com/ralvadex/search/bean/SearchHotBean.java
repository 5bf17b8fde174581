package com.ralvadex.search.bean;

/**
 * The hot search words.
 */
public class SearchHotBean {
    public String[] words;
}

package com.ralvadex.search.bean;

/**
 * The group tabs over a serial card's styles, and which one is checked.
 */
public class SearchStyleTabBean {
    public String[] tabs;
    public int checkedTab;
}

package com.ralvadex.search.bean;

/**
 * One configuration line (name and value) of a serial card.
 */
public class SearchPropertyBean {
    public String name;
    public String value;
}

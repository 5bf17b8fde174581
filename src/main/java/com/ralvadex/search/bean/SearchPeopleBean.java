package com.ralvadex.search.bean;

/**
 * One "you may be interested in" entry of the search home: a title, an image and the link it
 * opens.
 */
public class SearchPeopleBean {
    public String title;
    public String image;
    public String urlschema;
}

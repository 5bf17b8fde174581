/*
 * Holds one prefecture entry, with its image URL, the link opened on tap, and the title.
 */
package com.ralvadex.search.bean;

public class SearchPrefectureSecondary {

    public String img;
    public String link;
    public String title;
}

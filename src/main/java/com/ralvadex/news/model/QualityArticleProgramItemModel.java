package com.ralvadex.news.model;

/**
 * A program of the quality tab's program block; type 1 is the "more programs" entry.
 */
public class QualityArticleProgramItemModel {
    public String id;
    public String name;
    public String cover;
    public int type;
    public int itemCount;
    /** 1: the program has new content. */
    public int updateStatus;
}

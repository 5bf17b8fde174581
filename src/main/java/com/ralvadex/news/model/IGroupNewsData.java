package com.ralvadex.news.model;

/**
 * A feed section made of several rows that belong together; getViewGroupType tells which kind of group it is.
 */
public interface IGroupNewsData {

    int getViewGroupType();
}

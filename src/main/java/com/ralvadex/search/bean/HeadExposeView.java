package com.ralvadex.search.bean;

/**
 * A header view of the result list that reports its own impression: whether it shows, and the
 * content id, region, title and data type that the impression carries.
 */
public interface HeadExposeView {
    Object getCtid();

    boolean isVisible();

    String getCtrgn();

    String getCttitle();

    int getDtype();
}

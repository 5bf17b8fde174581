package com.ralvadex.news.model;

import java.util.List;

/**
 * A page of the original tab: its banner (first page only) and articles.
 */
public class TabOriginalModel {
    public List<IndexHeaderBannerBean> focusList;
    public List<News> news;
    /** Start time of this page, sent back when asking for the next one. */
    public String findStartTime;
}

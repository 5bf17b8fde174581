package com.ralvadex.news.model;

import java.util.List;

/**
 * A page of the 易车号 tab's articles.
 */
public class TabDraronoModel {
    public List<News> list;
}

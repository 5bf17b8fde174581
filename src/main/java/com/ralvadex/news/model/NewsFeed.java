package com.ralvadex.news.model;

import java.util.List;

/**
 * Articles of the resource groups.
 */
public class NewsFeed {
    public List<News> list;
}

package com.ralvadex.news.model;

import java.util.List;

/**
 * A page of a channel's article list.
 */
public class NewsColumnModel {
    public List<News> list;
}

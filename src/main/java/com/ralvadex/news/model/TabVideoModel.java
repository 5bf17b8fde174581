package com.ralvadex.news.model;

import java.util.List;

/**
 * A page of the video tab's feed.
 */
public class TabVideoModel {
    public List<News> list;
}

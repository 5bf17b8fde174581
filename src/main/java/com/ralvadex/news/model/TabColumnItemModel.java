package com.ralvadex.news.model;

import java.util.List;

/**
 * The programmes of a channel.
 */
public class TabColumnItemModel {
    public List<News> list;
}

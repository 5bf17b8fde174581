package com.ralvadex.news.model;

import java.util.List;

/**
 * A page of a column channel: its articles and its classical articles.
 */
public class TabColumnInfoFlowModel {
    public List<News> list;
    public List<News> classicalList;
}

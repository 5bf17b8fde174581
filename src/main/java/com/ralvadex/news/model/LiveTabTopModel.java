package com.ralvadex.news.model;

import java.util.List;

/**
 * The lives at the top of the live tab.
 */
public class LiveTabTopModel {
    public List<News> list;
}

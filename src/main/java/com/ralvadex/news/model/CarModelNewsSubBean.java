package com.ralvadex.news.model;

import java.util.List;

/**
 * A page of a car model's articles or videos, for one second-level tab.
 */
public class CarModelNewsSubBean {
    private List<News> news;
    private int tabTwoId;
    private String timestamp;

    public List<News> getNews() {
        return news;
    }

    public int getTabTwoId() {
        return tabTwoId;
    }

    public String getTimestamp() {
        return timestamp;
    }
}

package com.ralvadex.news.model;

import java.util.List;

/**
 * A page of a car model's auto show articles.
 */
public class CarModelAutoBean {
    private List<News> news;

    public List<News> getNews() {
        return news;
    }
}

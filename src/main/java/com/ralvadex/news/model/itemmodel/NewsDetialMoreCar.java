package com.ralvadex.news.model.itemmodel;

/**
 * The related car models of an article (newsId, type).
 */
public class NewsDetialMoreCar {
    public String newsId;
    public int type;
}

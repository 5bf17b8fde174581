package com.ralvadex.search.bean;

/**
 * Header of the owners' reviews of a serial card: review count and average rating.
 */
public class SearchPraiseHeaderBean {
    public int topicCount;
    public float rating;

    public SearchPraiseHeaderBean(float rating, int topicCount) {
        this.rating = rating;
        this.topicCount = topicCount;
    }
}

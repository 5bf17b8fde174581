package com.ralvadex.news.model;

/**
 * A hot category of the quality tab: a tap opens its column list.
 */
public class QualityArticleHotCatModel {
    public String id;
    public String cover;
}

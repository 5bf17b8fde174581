package com.ralvadex.news.model.personalcenter;

import com.ralvadex.news.model.News;

import java.util.List;

/**
 * A page of the user's collected articles.
 */
public class CollectionArticleModel {
    public List<News> news;
}

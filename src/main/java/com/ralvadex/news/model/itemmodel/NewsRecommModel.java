package com.ralvadex.news.model.itemmodel;

import java.util.List;

/**
 * The recommended news under a detail page.
 */
public class NewsRecommModel {
    public List<RecommNews> list;
}

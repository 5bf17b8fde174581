package com.ralvadex.news.model;

import java.util.List;

/**
 * A page of the quality tab: the program, video and hot category blocks (first page) and the
 * classical articles.
 */
public class QualityArticleProgramModel {
    public List<QualityArticleProgramItemModel> program;
    public List<QualityArticleVideoModel> videoModule;
    public List<QualityArticleHotCatModel> hotCatList;
    public List<News> classicalList;
}

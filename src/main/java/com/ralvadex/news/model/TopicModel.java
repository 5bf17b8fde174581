package com.ralvadex.news.model;

import java.util.List;

/**
 * A topic's head and its first page of articles, as the topic page caches them.
 */
public class TopicModel {
    public TopicBaseInfoModel mHeaderModel;
    public List<News> mDataModel;
}

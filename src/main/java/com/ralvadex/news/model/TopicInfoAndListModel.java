package com.ralvadex.news.model;

import java.util.List;

/**
 * A page of a topic: its head (first page only), its articles and the start time of the next page.
 */
public class TopicInfoAndListModel {
    public TopicBaseInfoModel topicInfo;
    public List<News> topicList;
    public String findStartTime;
}

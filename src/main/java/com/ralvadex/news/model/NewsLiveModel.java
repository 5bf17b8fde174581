package com.ralvadex.news.model;

import java.util.List;

/**
 * One page of a live tab's list (NewsRepository3.getLiveList): the lives, shown as news items.
 */
public class NewsLiveModel {
    public List<News> list;
}

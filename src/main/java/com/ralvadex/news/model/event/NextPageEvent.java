package com.ralvadex.news.model.event;

import com.ralvadex.news.model.News;

import java.util.List;

/**
 * The next page of news of the tab tabId, handed from the detail pager to its list.
 */
public class NextPageEvent {
    public int tabId;
    public List<News> nextPageList;
}

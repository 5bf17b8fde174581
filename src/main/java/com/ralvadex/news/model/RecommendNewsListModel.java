package com.ralvadex.news.model;

import com.ralvadex.news.model.itemmodel.ItemQuickCarSelectionModel;
import java.util.List;

/**
 * A page of the recommend feed: sticky items, the car selection card, the recommended-serials
 * card and the items.
 */
public class RecommendNewsListModel {
    public List<News> stickyList;
    public ItemQuickCarSelectionModel carShowCard;
    public List<News> list;
    /**
     * Server time of this page; sent back with the next request while personalization is off.
     */
    public long lastRefreshTime;
    /** Paging cursor: the next page is asked from this time on. */
    public String findStartTime;
    /** Paging cursor of the timestamp-paged lists. */
    public long timestamp;
    /**
     * The recommended-serials card put at the top of the feed.
     */
    public ItemNewUserRecommend recommendSerialCard;
}

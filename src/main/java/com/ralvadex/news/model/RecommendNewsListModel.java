package com.ralvadex.news.model;

import com.ralvadex.news.model.itemmodel.ItemQuickCarSelectionModel;
import java.util.List;

/**
 * A page of the recommend feed: sticky items, the car selection card and the items.
 */
public class RecommendNewsListModel {
    public List<News> stickyList;
    public ItemQuickCarSelectionModel carShowCard;
    public List<News> list;
}

package com.drarono.autoeasy.module.news.adapter.newslist;

/**
 * Callbacks from the item views of a plain news ListView to its host.
 */
public class ListViewCallbacks {

    /**
     * An item was tapped: its news id, its type and the list it belongs to.
     */
    public interface ListViewListener {
        void onClick(String newsId, String newsType, String from);
    }
}

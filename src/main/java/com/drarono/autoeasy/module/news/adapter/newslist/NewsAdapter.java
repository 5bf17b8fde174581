package com.drarono.autoeasy.module.news.adapter.newslist;

import android.view.View;

/**
 * Callbacks of the news list's item views.
 */
public class NewsAdapter {

    /**
     * An item was tapped: its news id and type, the list it belongs to, whether it is a
     * recommendation, and its position.
     */
    public interface OnNewsClickListener {
        void onClick(String newsId, String newsType, String from, boolean isTuijian, int position);
    }

    /**
     * An item view of the list was tapped at this adapter position.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}

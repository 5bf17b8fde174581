/*
 * Holds a NewsItemView for a RecyclerView row, using its getView() as the row view and forwarding
 * each bind to it.
 */
package com.ralvadex.news.widget.item;

import android.support.v7.widget.RecyclerView;

import com.ralvadex.news.model.INewsData;

public class NewsViewHolder<T extends INewsData> extends RecyclerView.ViewHolder {

    public NewsItemView<T> newsItem;

    public NewsViewHolder(NewsItemView<T> itemView) {
        super(itemView.getView());
        newsItem = itemView;
    }

    /**
     * Null data is skipped, and any exception from bindData is printed and swallowed, so a failing
     * item leaves the row partly or wholly as it was instead of stopping the list.
     */
    public void bind(int position, T data, NewsItemActions actions) {
        if (data != null) {
            try {
                newsItem.bindData(position, data, actions);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

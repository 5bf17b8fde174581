package com.ralvadex.carmodel.widget.multimodalitylist.inc;

import com.ralvadex.carmodel.widget.multimodalitylist.vh.RecycleViewHolder;

/**
 * Draws the items of one type in a MultiRecycleAdapter: its layout, which items it takes, and how
 * it binds them.
 */
public interface ItemViewDelegate<T> {

    int getLayoutId();

    boolean isForType(T item, int position);

    void bindView(RecycleViewHolder holder, T item, int position);
}

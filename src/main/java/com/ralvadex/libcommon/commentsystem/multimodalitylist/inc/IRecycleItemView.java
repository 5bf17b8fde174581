package com.ralvadex.libcommon.commentsystem.multimodalitylist.inc;

import android.view.View;

import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;

/**
 * Draws the items of one type in a MultiRecycleAdapter: which items it takes, the row (a layout,
 * or a view that getItemView makes anew for each row when it returns one) and how it binds them.
 */
public interface IRecycleItemView<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(RecycleViewHolder holder, T item, int position);

    /**
     * A new row view, or null to inflate getItemViewLayoutId.
     */
    View getItemView();
}

package com.ralvadex.carmodel.widget.multimodalitylist.inc;

import com.ralvadex.carmodel.widget.multimodalitylist.vh.RecycleViewHolder;

/**
 * The same contract as ItemViewDelegate under the convert naming; MultiRecycleAdapter takes both.
 */
public interface ItemDelegate<T> {

    int getLayoutId();

    boolean isForViewType(T item, int position);

    void convert(RecycleViewHolder holder, T item, int position);
}

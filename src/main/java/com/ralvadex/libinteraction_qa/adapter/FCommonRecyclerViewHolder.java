package com.ralvadex.libinteraction_qa.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;

/**
 * A Q&A home row that holds a horizontal list: it keeps the list's adapter and item decoration so
 * a rebind swaps the data without stacking decorations.
 */
public class FCommonRecyclerViewHolder extends CommonRecyclerViewHolder {
    public CommonRecycleViewAdapter adapter;
    public RecyclerView.ItemDecoration itemDecoration;

    public FCommonRecyclerViewHolder(View itemView) {
        super(itemView);
    }
}

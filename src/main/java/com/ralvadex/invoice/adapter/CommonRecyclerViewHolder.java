/*
 * Caches child views by id in a SparseArray, so each id is looked up with findViewById only once
 * per holder. Its setters return the holder so calls can be chained.
 */
package com.ralvadex.invoice.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class CommonRecyclerViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views;

    public CommonRecyclerViewHolder(View itemView) {
        super(itemView);
        views = new SparseArray<>();
    }

    public <T extends View> T getView(int viewId) {
        View v = views.get(viewId);
        if (v == null) {
            v = itemView.findViewById(viewId);
            views.put(viewId, v);
        }
        // The cast is unchecked; a wrong target type fails at the caller's assignment with a
        // ClassCastException.
        return (T) v;
    }

    public CommonRecyclerViewHolder setOnClickListener(int viewId, View.OnClickListener onClickListener) {
        getView(viewId).setOnClickListener(onClickListener);
        return this;
    }

    public CommonRecyclerViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }
}

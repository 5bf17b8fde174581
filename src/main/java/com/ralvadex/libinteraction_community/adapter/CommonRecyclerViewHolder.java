/*
 * RecyclerView holder that caches child views by id, so repeated binds of the same row skip
 * findViewById, with chaining setters for text and click listeners.
 */
package com.ralvadex.libinteraction_community.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class CommonRecyclerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id and filled lazily by findView.
     */
    private SparseArray<View> views = new SparseArray<>();

    public CommonRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        // A missing id stores null, so a later call searches again.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: the type comes from the caller's assignment, and a mismatched view fails
        // with ClassCastException at the call site, not here.
        return (T) view;
    }

    public CommonRecyclerViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = findView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    /**
     * The id must name a TextView; returns this so calls can be chained.
     */
    public CommonRecyclerViewHolder setText(int viewId, CharSequence text) {
        TextView textView = findView(viewId);
        textView.setText(text);
        return this;
    }
}

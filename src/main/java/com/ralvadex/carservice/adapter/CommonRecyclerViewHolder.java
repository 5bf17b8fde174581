/*
 * View holder that caches child views by id in a SparseArray, so repeated lookups during binds
 * skip findViewById, and offers chainable setters that each return the holder.
 */
package com.ralvadex.carservice.adapter;

import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class CommonRecyclerViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views = new SparseArray<>();

    public CommonRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // An id that is not found caches null, which reads back as absent, so it is searched again
        // on the next call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: the caller's target type decides it, and a mismatch throws
        // ClassCastException at the caller's assignment.
        return (T) view;
    }

    public CommonRecyclerViewHolder setOnClickListener2(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);

        return this;
    }

    public CommonRecyclerViewHolder setText4(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * 设置字体颜色
     */
    public CommonRecyclerViewHolder setTextColor3(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public CommonRecyclerViewHolder setBackgroundRes(int viewId, @DrawableRes int resId) {
        getView(viewId).setBackgroundResource(resId);
        return this;
    }
}

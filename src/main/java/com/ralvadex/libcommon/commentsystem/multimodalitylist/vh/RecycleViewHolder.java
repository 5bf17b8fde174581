package com.ralvadex.libcommon.commentsystem.multimodalitylist.vh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewHolder of a MultiRecycleAdapter row; looks up the row's views by id and keeps them.
 */
public class RecycleViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final Context context;

    public RecycleViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    public static RecycleViewHolder create(Context context, View itemView) {
        return new RecycleViewHolder(context, itemView);
    }

    public static RecycleViewHolder create(Context context, ViewGroup parent, int layoutId) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new RecycleViewHolder(context, itemView);
    }

    /**
     * The view with this id in the row, or null; the cast to T is unchecked.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            if (view != null) {
                views.put(id, view);
            }
        }
        return (T) view;
    }

    public <T extends View> T findChildView(int id) {
        return getView(id);
    }

    public View getConvertView() {
        return itemView;
    }

    public Context getContext() {
        return context;
    }
}

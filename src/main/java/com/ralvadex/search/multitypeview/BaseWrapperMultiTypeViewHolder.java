package com.ralvadex.search.multitypeview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewHolder of a BaseItemProvider row: looks up the views of its item by id and caches them.
 */
public class BaseWrapperMultiTypeViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final Context context;

    public BaseWrapperMultiTypeViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    public static BaseWrapperMultiTypeViewHolder create(Context context, ViewGroup parent, int layoutId) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new BaseWrapperMultiTypeViewHolder(context, itemView);
    }

    /**
     * The view with this id in the item, or null; the cast to T is unchecked.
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

    public View getItemView() {
        return itemView;
    }

    public Context getContext() {
        return context;
    }
}

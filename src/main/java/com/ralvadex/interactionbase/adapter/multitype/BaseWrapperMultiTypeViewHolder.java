package com.ralvadex.interactionbase.adapter.multitype;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holder of the ContextItemViewBinder rows; caches child lookups by view id.
 */
public class BaseWrapperMultiTypeViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseWrapperMultiTypeViewHolder(View itemView) {
        super(itemView);
    }

    public static BaseWrapperMultiTypeViewHolder create(Context context, ViewGroup parent, int layoutId) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new BaseWrapperMultiTypeViewHolder(itemView);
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
}

package com.ralvadex.search.multitypeview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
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

    public BaseWrapperMultiTypeViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public BaseWrapperMultiTypeViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public BaseWrapperMultiTypeViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public View getItemView() {
        return itemView;
    }

    public Context getContext() {
        return context;
    }
}

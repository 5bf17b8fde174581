package com.ralvadex.carmodel.widget.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Supplies the tag views of a TagFlowLayout, one per item; the layout rebuilds its tags when
 * notifyDataSetChanged is called.
 */
public abstract class FlowTagAdapter<T> {

    private final List<T> items;
    private OnDataChangedListener onDataChangedListener;
    /**
     * Positions checked when the tags are built; none unless a subclass fills it.
     */
    private final HashSet<Integer> preCheckedList = new HashSet<>();

    public FlowTagAdapter(List<T> items) {
        this.items = items != null ? items : new ArrayList<T>();
    }

    interface OnDataChangedListener {
        void onDataChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }

    HashSet<Integer> getPreCheckedList() {
        return preCheckedList;
    }

    public List<T> getItems() {
        return items;
    }

    public int getCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void notifyDataSetChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onDataChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }

    /**
     * Whether the tag at position starts checked.
     */
    public boolean isSelected(int position, T t) {
        return false;
    }
}

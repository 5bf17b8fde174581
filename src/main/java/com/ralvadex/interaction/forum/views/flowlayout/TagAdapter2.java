package com.ralvadex.interaction.forum.views.flowlayout;

import android.view.View;

import com.ralvadex.libcommon.widgets.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Items of a TagFlowLayout: one view per item, the positions checked before the layout is built,
 * and the select callbacks. setSelectedList and notifyDataChanged make the layout rebuild.
 */
public abstract class TagAdapter2<T> {

    private List<T> items;
    private DataChangedListener listener;
    private final HashSet<Integer> checkedPositions = new HashSet<>();

    public TagAdapter2(List<T> items) {
        this.items = items != null ? items : new ArrayList<T>();
    }

    public TagAdapter2(T[] items) {
        this(items != null ? new ArrayList<>(Arrays.asList(items)) : null);
    }

    public interface DataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(DataChangedListener listener) {
        this.listener = listener;
    }

    public void setSelectedList(int... positions) {
        checkedPositions.clear();
        if (positions != null) {
            for (int position : positions) {
                checkedPositions.add(position);
            }
        }
        notifyDataChanged();
    }

    HashSet<Integer> getPreCheckedList() {
        return checkedPositions;
    }

    public int getCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void notifyDataChanged() {
        if (listener != null) {
            listener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
    }

    public void onUnselected(int position, View view) {
    }

    /**
     * True to show the item at position as checked when the layout is built.
     */
    public boolean setSelected(int position, T t) {
        return false;
    }
}

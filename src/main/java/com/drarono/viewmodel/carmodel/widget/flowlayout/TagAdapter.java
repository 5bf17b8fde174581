package com.drarono.viewmodel.carmodel.widget.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the tag views of a TagFlowLayout, one per item; the layout rebuilds its tags when
 * notifyDataChanged is called.
 */
public abstract class TagAdapter<T> {

    private final List<T> items;
    private Runnable onDataChanged;

    public TagAdapter(List<T> items) {
        this.items = items != null ? items : new ArrayList<T>();
    }

    void setOnDataChanged(Runnable onDataChanged) {
        this.onDataChanged = onDataChanged;
    }

    public int getCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void notifyDataChanged() {
        if (onDataChanged != null) {
            onDataChanged.run();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}

package com.ralvadex.libcommon.widgets.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the tag views of a TagFlowLayout, one per item.
 */
public abstract class TagAdapter2<T> {

    private final List<T> items;

    public TagAdapter2(List<T> items) {
        this.items = items != null ? items : new ArrayList<T>();
    }

    public int getCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}

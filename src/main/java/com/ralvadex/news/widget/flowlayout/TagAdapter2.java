package com.ralvadex.news.widget.flowlayout;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the tag views of a SingleCheckFlowLayout, one per item.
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

    public abstract View getView(ViewGroup parent, int position, T t);
}

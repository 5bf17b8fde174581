/*
 * Base for image RecyclerView adapters: it keeps a public item list and a current item, and its
 * reset and update hooks do nothing unless a subclass overrides them.
 */
package com.ralvadex.carmodel.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class CarBaseImageAdapter<T> extends RecyclerView.Adapter {
    public T currentItem;
    public List<T> items = new ArrayList<>();

    public void reset() {
    }

    public void updateItems(List<T> unifiedLongBigImages, boolean b) {
    }

    public void updateItem(T currentItem, boolean b) {
    }
}

/*
 * Contract for holders of an item list that can announce changes.
 */
package com.ralvadex.carmodel.adapter;

import java.util.List;

public interface ItemListSource<T> {
    List<T> getItems();

    void notifyDataSetChanged();
}

/*
 * Exposes a backing list of items plus a hook to announce that its contents changed.
 */
package com.ralvadex.invoice.adapter;

import java.util.List;

public interface DataSource2<T> {
    void notifyDataSetChanged();

    List<T> getList();
}

/*
 * Offers an init hook that leaves the given RecyclerView unchanged.
 */
package com.ralvadex.search.utils;

import android.support.v7.widget.RecyclerView;

public class RecyclerViewHelper {
    public static void init(RecyclerView recyclerView) {
        // Does nothing.
    }
}

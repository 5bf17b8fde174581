package com.ralvadex.taoche.adapter;

import android.view.View;

/**
 * A tap on an item of a brand or series list: clickType tells the list (1043 brand list, 1065
 * series filter), data is the item's bean, view the tapped view.
 */
public interface BrandItemClickListener {
    void onItemClick(int clickType, Object data, View view, int position);
}

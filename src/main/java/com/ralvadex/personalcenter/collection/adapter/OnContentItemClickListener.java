package com.ralvadex.personalcenter.collection.adapter;

import android.view.View;

/**
 * Told when an item of a collection group has been tapped (after its selection has changed).
 */
public interface OnContentItemClickListener {
    void onItemClick(View view);
}

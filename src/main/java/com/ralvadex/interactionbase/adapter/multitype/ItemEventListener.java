package com.ralvadex.interactionbase.adapter.multitype;

import android.view.View;

/**
 * Events of a multi-type list row: the binder reports its event type, the row's item, the view
 * that was touched and the row position.
 */
public interface ItemEventListener {
    void onItemEvent(int type, Object data, View view, int position);
}

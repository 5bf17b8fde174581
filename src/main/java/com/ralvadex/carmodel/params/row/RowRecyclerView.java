/*
 * Lets a RecyclerView laid out by a LinearLayoutManager be scrolled to an item and pixel offset
 * through RowScroller, caching the layout manager on the first scrollRowTo call.
 */
package com.ralvadex.carmodel.params.row;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class RowRecyclerView extends RecyclerView implements RowScroller {

    private LinearLayoutManager layoutManager;

    public RowRecyclerView(Context context) {
        super(context);
    }

    public RowRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RowRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void scrollRowBack(int position, int offset) {
        // Does nothing until scrollRowTo has cached the layout manager.
        if (layoutManager == null) return;
        ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(offset, position);
    }

    @Override
    public void scrollRowTo(int position, int offset) {
        if (layoutManager == null) {
            // The cast expects a LinearLayoutManager to be set before the first call; it is
            // fetched once and reused.
            layoutManager = (LinearLayoutManager) getLayoutManager();
        }
        layoutManager.scrollToPositionWithOffset(position, offset);
    }
}

package com.ralvadex.personalcenter.widgets;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid for lists shown in full inside a scrolling page: it takes the height of all its rows and
 * leaves the scrolling to the page.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}

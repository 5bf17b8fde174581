package com.ralvadex.carmodel.params.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager whose scrolling can be switched off, so a list of the parameter table
 * scrolls only when the page lets it (rows follow the car header instead of scrolling alone).
 */
public class ScrollLayoutManager extends LinearLayoutManager {

    private boolean scrollEnabled = true;
    private boolean touchIntercepted;

    public ScrollLayoutManager(Context context) {
        super(context);
    }

    public ScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    public boolean isScrollEnabled() {
        return scrollEnabled;
    }

    /**
     * Set when the list has started looking at a touch sequence of its own.
     */
    public void setTouchIntercepted(boolean touchIntercepted) {
        this.touchIntercepted = touchIntercepted;
    }

    public boolean isTouchIntercepted() {
        return touchIntercepted;
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}

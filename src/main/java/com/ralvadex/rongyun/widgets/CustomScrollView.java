/*
 * ScrollView that draws no fading edge and forwards each scroll-position change to one optional
 * listener. Only the constructor taking an attribute set is declared.
 */
package com.ralvadex.rongyun.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

    private ScrollListener scrollListener;

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFadingEdgeLength(0);
    }

    public void setOnScrollListener(ScrollListener listener) {
        // A later call replaces the listener; null stops forwarding.
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener runs after super has handled the change and gets the new offsets, then the
        // old ones.
        if (scrollListener != null) {
            scrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    public static interface ScrollListener {

        void onScroll(int l, int t, int oldl, int oldt);
    }
}

/*
 * Scroll view that forwards each change of scroll position to an optional listener.
 */
package com.drarono.autoeasy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
    private OnScrollChangedListener onScrollChangedListener;

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Removes the fading edge at the top and bottom.
        setFadingEdgeLength(0);
    }

    public void setOnScrollListener(OnScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The arguments are the new x and y, then the old x and y; nothing is forwarded while no
        // listener is set.
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }

    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int scrolledX, int scrolledY, int oldScrolledX, int oldScrolledY);


    }
}

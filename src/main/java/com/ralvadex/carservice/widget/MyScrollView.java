/*
 * Passes the new vertical scroll position to a single registered listener each time the ScrollView
 * reports a scroll change.
 */
package com.ralvadex.carservice.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
    /**
     * Only one listener is held; setting another replaces it, and null stops notifications.
     */
    private OnScrollListener listener;

    public void setOnScrollListener(OnScrollListener onScrollListener){
        listener = onScrollListener;
    }

    public MyScrollView(Context context) {
        super(context);

    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs,int defStyleAttr) {
        super(context, attrs,defStyleAttr);

    }
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the new vertical offset is passed on; the horizontal offset and the old values are
        // dropped.
        if (listener!=null){
            listener.onScroll(t);
        }
        }
}

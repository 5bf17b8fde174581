/*
 * A RecyclerView that pauses Glide image requests while the list is being dragged or is settling
 * and resumes them once scrolling goes idle. Every constructor attaches the same listener, so the
 * behaviour holds however the view is created, including when inflated from XML.
 */
package com.ralvadex.interaction.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class XRecyclerView extends RecyclerView {
    public XRecyclerView(Context context) {
        super(context);
        initScrollListener();
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initScrollListener();
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScrollListener();
    }

    /**
     * Called from each constructor so no creation path skips the listener.
     */
    private void initScrollListener() {
        addOnScrollListener(new ScrollListener());
    }

    private class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Once the hosting Activity is finishing, Glide is not touched at all, so no request
            // state is changed during teardown.
            if(getContext()!= null && getContext() instanceof Activity && ((Activity)getContext()).isFinishing()) {
                return;
            }
            switch (newState) {
                // Idle means scrolling has stopped, so paused image loads are allowed to continue.
                case RecyclerView.SCROLL_STATE_IDLE:
                    if (getContext() != null) {
                        com.bumptech.glide.Glide.with(getContext()).resumeRequests();
                    }
                    break;
                // Dragging and settling both pause requests so images are not loaded for rows that
                // are only scrolling past.
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    if (getContext() != null) {
                        com.bumptech.glide.Glide.with(getContext()).pauseRequests();
                    }
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    if (getContext() != null) {
                        com.bumptech.glide.Glide.with(getContext()).pauseRequests();
                    }
                    break;
            }
        }
    }
}

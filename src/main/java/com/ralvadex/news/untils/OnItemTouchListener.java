/*
 * Turns RecyclerView touch events into item click and long-press callbacks. Subclasses receive the
 * tapped item by overriding onItemClick and onItemLongPress. Every event is passed to a gesture
 * detector, whose listener finds the child view under the touch point and resolves its view
 * holder. The listener never claims the touch stream, so normal scrolling and child handling
 * continue.
 */
package com.ralvadex.news.untils;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public abstract class OnItemTouchListener extends RecyclerView.SimpleOnItemTouchListener {
    private RecyclerView recyclerView;

    private GestureDetectorCompat gestureDetector;

    public OnItemTouchListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The detector is bound to the list's Context. Its listener reads the recyclerView field
        // to resolve touches.
        gestureDetector = new GestureDetectorCompat(this.recyclerView.getContext(), new TouchGestureListener());

    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false keeps the touch from being intercepted. The detector still sees every
        // event.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    /**
     * Left empty, so disallow requests from children have no effect on this listener.
     */
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * No-op default. Subclasses override this to react to a tap.
     */
    public void onItemClick(RecyclerView.ViewHolder item) {

    }

    public void onItemLongPress(RecyclerView.ViewHolder sender) {

    }

    private class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            View view = recyclerView.findChildViewUnder(event.getX(), event.getY());
            if (view != null) {
                RecyclerView.ViewHolder item = recyclerView.getChildViewHolder(view);
                onItemClick(item);
            }
            // Returning true reports the tap as handled even when no child was under the finger.
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // The listener is installed again on each down event for whichever child lies under
            // the touch.
            View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (view != null) {
                // Consume long clicks on the child so the gesture detector handles the long press
                view.setOnLongClickListener(
                        new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                NBSActionInstrumentation.onLongClickEventEnter(v, this);
                                NBSActionInstrumentation.onLongClickEventExit();
                                return true;
                            }
                        }
                );
            }
            // The base onDown returns false.
            return super.onDown(e);
        }

        @Override
        public void onLongPress(MotionEvent event) {
            // Touches that land between children find no view, so no callback fires.
            View view = recyclerView.findChildViewUnder(event.getX(), event.getY());
            if (view != null) {
                RecyclerView.ViewHolder item = recyclerView.getChildViewHolder(view);
                onItemLongPress(item);
            }
        }
    }
}

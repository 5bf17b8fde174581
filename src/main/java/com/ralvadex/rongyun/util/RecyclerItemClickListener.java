/*
 * Turns single taps on RecyclerView items into onItemClick callbacks carrying the tapped child
 * view and its position. onInterceptTouchEvent feeds each event to a GestureDetector and records
 * the child under the touch and the RecyclerView, which the tap callback then reads.
 */
package com.ralvadex.rongyun.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * RecyclerView item click
 */

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private View childView;
    private RecyclerView recyclerView;
    private GestureDetector gestureDetector;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public RecyclerItemClickListener(Context context, final OnItemClickListener clickListener) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (childView != null && clickListener != null) {
                    clickListener.onItemClick(childView, recyclerView.getChildPosition(childView));
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (childView != null) {
                    OnItemClickListener listener = clickListener;
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // The detector runs before childView is updated, so on the up event the tap callback sees
        // the child found under the previous event of the gesture.
        gestureDetector.onTouchEvent(e);
        childView = rv.findChildViewUnder(e.getX(), e.getY());
        recyclerView = rv;
        // Returning false never claims the touch stream, so scrolling and the items' own handling
        // carry on.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}

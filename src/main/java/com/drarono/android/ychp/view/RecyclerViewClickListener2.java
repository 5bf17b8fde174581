/*
 * Turns single taps on a RecyclerView into item-click callbacks that carry the tapped child view
 * and its layout position. It does this by feeding intercepted touch events to a GestureDetector.
 */
package com.drarono.android.ychp.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerViewClickListener2 implements RecyclerView.OnItemTouchListener{

    private OnItemClickListener listener;

    public interface OnItemClickListener{
        void onItemClick(View view,int positon);
    }

    private GestureDetector gestureDetector;

    public RecyclerViewClickListener2(Context context, final RecyclerView recyclerView, OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
        // The anonymous listener reads the listener field, so a null callback quietly disables
        // clicks instead of failing.
        gestureDetector = new GestureDetector(context,new GestureDetector.SimpleOnGestureListener(){

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Looks up the child under the touch point; a tap on empty space finds none, and
                // no callback fires.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if(child != null && listener != null) {
                    // The layout position reflects the list as currently laid out, which may
                    // differ from the adapter position while changes are pending.
                    listener.onItemClick(child, recyclerView.getChildLayoutPosition(child));
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Returning true only for a recognised tap claims that event; down and move events pass
        // through, so scrolling still works.
        if(gestureDetector.onTouchEvent(e)){
            return true;
        }
        return false;
    }

    /**
     * Left empty because taps are recognised during interception, before the RecyclerView would
     * route events here.
     */
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}

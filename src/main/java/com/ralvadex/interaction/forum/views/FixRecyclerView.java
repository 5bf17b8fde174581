/*
 * A RecyclerView that judges each drag's direction against its starting point and lets the parent
 * take over mainly vertical drags. ACTION_DOWN stores the touch point. Each ACTION_MOVE compares
 * the horizontal and vertical distance from that point and sets the parent's intercept permission
 * before normal dispatch.
 */
package com.ralvadex.interaction.forum.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class FixRecyclerView extends RecyclerView {
    private float downX;
    private float downY;

    public FixRecyclerView(Context context) {
        super(context);
    }

    public FixRecyclerView(Context context , AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent evt) {
        switch (evt.getAction()) {

            case MotionEvent.ACTION_DOWN:
                downX = evt.getX();
                downY = evt.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                try {
                    float x = evt.getX();
                    float y = evt.getY();
                    // Ties count as horizontal: moving 10px both ways still keeps the parent from
                    // intercepting, while dx 5 and dy 20 releases it.
                    if (Math.abs((x - downX)) < Math.abs((y - downY))) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            case MotionEvent.ACTION_UP:
                break;
        }

        return super.dispatchTouchEvent(evt);
    }
}

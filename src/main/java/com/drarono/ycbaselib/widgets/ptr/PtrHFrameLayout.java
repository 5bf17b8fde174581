/*
 * Lets the pull-to-refresh frame hand a mostly sideways drag to a different dispatch path instead
 * of treating it as a pull. Until setHorizontalEnabled(true) is called, every event takes the
 * parent's normal dispatch. When it is enabled, dispatchTouchEvent saves the down point, fixes the
 * gesture's direction once using the paging touch slop, and routes events through
 * dispatchTouchEventSupper while the intercepting flag is set. Up or cancel clears the flags for
 * the next gesture.
 */
package com.drarono.ycbaselib.widgets.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class PtrHFrameLayout extends PtrFrameLayout
{
    private float lastTouchY;
    private float lastTouchX;
    private int touchSlop;
    private boolean horizontalEnabled;
    private boolean directionDecided;
    private boolean intercepting;

    public PtrHFrameLayout(Context context)
    {
        super(context);
    }

    public PtrHFrameLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public PtrHFrameLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void setHorizontalEnabled(boolean horizontalEnabled)
    {
        super.disableWhenHorizontalMove(horizontalEnabled);
        this.horizontalEnabled = horizontalEnabled;
        // touchSlop is only assigned here, so it stays 0 until this setter runs; while
        // horizontalEnabled is false it is never read.
        touchSlop = ViewConfiguration.get(getContext()).getScaledPagingTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        if (!horizontalEnabled)
        {
            return super.dispatchTouchEvent(event);
        }

        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                lastTouchX = event.getX();
                // Both flags are cleared on every down, so each gesture starts undecided.
                intercepting = false;
                directionDecided = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // Decide once per gesture whether the move is mainly horizontal or vertical
                if (!directionDecided)
                {
                    // While the direction is still undecided, the event is routed through
                    // dispatchTouchEventSupper, including moves that stay inside the slop.
                    intercepting = true;
                    float eventY = event.getY();
                    float eventX = event.getX();
                    float xDiff = Math.abs(eventX - lastTouchX);
                    float yDiff = Math.abs(eventY - lastTouchY);
                    // Equal travel, including none at all, decides nothing. With slop 16: dx 20,
                    // dy 5 marks the gesture horizontal; dx 5, dy 30 marks it vertical and returns
                    // it to the normal dispatch.
                    if (xDiff != yDiff)
                    {
                        if (xDiff > touchSlop && xDiff > yDiff)
                        {
                            intercepting = true;
                            directionDecided = true;
                        }
                        else if (yDiff > touchSlop)
                        {
                            intercepting = false;
                            directionDecided = true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel reset both flags, so this last event and the next gesture take the
                // normal dispatch.
                intercepting = false;
                directionDecided = false;
                break;
        }

        if (intercepting)
        {
            return dispatchTouchEventSupper(event);
        }
        else
        {
            return super.dispatchTouchEvent(event);
        }
    }
}

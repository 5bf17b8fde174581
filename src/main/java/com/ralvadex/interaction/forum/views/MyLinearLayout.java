/*
 * A LinearLayout that tells a registered listener when a touch gesture ends, without changing how
 * touches are dispatched or intercepted.
 */
package com.ralvadex.interaction.forum.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class MyLinearLayout extends LinearLayout {

    public MyLinearLayout(Context context) {
        super(context);
    }

    public MyLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Runs during the interception step, so an up or cancel that never passes through it, such
        // as after a child disallows interception, produces no callback; the super result is
        // returned unchanged.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            if (touchListener != null) {
                touchListener.onTouchEnd(ev);
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    public interface TouchEndListener {
        void onTouchEnd(MotionEvent event);
    }

    public void setListener(TouchEndListener listener) {
        this.touchListener = listener;
    }

    /**
     * Null until setListener is called; while null, the callback is skipped.
     */
    private TouchEndListener touchListener;

}

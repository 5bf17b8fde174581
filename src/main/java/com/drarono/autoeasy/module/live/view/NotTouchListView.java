/*
 * A ListView for display only: it never intercepts its children's touch events, and when it is
 * built from XML it also turns off the enabled, click and long-click states.
 */
package com.drarono.autoeasy.module.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class NotTouchListView extends ListView {

    public NotTouchListView(Context context) {
        super(context);
    }

    public NotTouchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEnabled(false);
        setClickable(false);
        setLongClickable(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}

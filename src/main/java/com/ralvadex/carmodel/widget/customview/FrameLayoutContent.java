package com.ralvadex.carmodel.widget.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A FrameLayout that tells whether a finger is on it, so the page can leave its scroll alone while
 * the user drags the content.
 */
public class FrameLayoutContent extends FrameLayout {

    private boolean touching;

    public FrameLayoutContent(Context context) {
        super(context);
    }

    public FrameLayoutContent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameLayoutContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean isTouching() {
        return touching;
    }
}

/*
 * A Gallery that moves exactly one item per fling: it turns the fling into a single left or right
 * D-pad key press instead of a scroll based on speed.
 */
package com.drarono.autoeasy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class ImageRightLeftGallery extends Gallery {
    public ImageRightLeftGallery(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ImageRightLeftGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageRightLeftGallery(Context context) {
        super(context);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        //每次滑动只翻一页
        int kEvent;
        // A finger moving right (e2 x greater than e1 x) counts as "scrolling left" and maps to
        // the LEFT key, which moves to the previous item.
        if (isScrollingLeft(e1, e2)) {
            kEvent = KeyEvent.KEYCODE_DPAD_LEFT;
        } else {
            kEvent = KeyEvent.KEYCODE_DPAD_RIGHT;
        }
        // A null KeyEvent is passed; returning true consumes the fling, so Gallery does no
        // speed-based scroll.
        onKeyDown(kEvent, null);
        return true;
    }

    private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
        return e2.getX() > e1.getX();
    }
}

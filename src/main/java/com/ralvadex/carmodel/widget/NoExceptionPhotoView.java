package com.ralvadex.carmodel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.luck.picture.lib.photoview.PhotoView;

/**
 * A zoomable photo for the big-image pagers that survives the touch and draw errors a scaled
 * image can raise inside a ViewPager (a pointer index out of range during a pinch, a recycled
 * bitmap): the event or frame is dropped instead of crashing the page.
 */
public class NoExceptionPhotoView extends PhotoView {

    public NoExceptionPhotoView(Context context) {
        super(context);
    }

    public NoExceptionPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoExceptionPhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            return super.dispatchTouchEvent(event);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (RuntimeException e) {
            // A recycled bitmap: the frame is skipped until the image is set again.
        }
    }
}

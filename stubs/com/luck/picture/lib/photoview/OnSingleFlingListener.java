/* Stand-in for the app's fork of PictureSelector's PhotoView (not served): hears a one-finger fling. */
package com.luck.picture.lib.photoview;

import android.view.MotionEvent;

public interface OnSingleFlingListener {
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}

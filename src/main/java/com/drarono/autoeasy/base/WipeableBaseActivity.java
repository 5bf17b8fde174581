/*
 * Activity base whose rightward swipe runs onBeforeWipeFinish and then finishes the activity. It
 * builds its own gesture detector after the parent's onCreate. Its dispatchTouchEvent consumes an
 * ACTION_UP that the detector reports as handled and passes every other event to the parent's
 * dispatch, which also applies the parent's wipe switch.
 */
package com.drarono.autoeasy.base;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.drarono.autoeasy.gesture.WipeGestureListener;
import com.drarono.autoeasy.gesture.WipeListener;

public abstract class WipeableBaseActivity extends BaseFragmentActivity implements WipeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Replaces the detector and listener that the parent created in onCreate; both are bound
        // to this activity.
        detector = new GestureDetector(this, new WipeGestureListener(this));
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onWipeToRight() {
        onBeforeWipeFinish();
        finish();
    }

    /**
     * 用于生命周期的先后操作
     */
    public void onBeforeWipeFinish() {

    }

    @Override
    public void onWipeToLeft() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Events other than UP that the detector handled still continue to normal dispatch.
        if (detector != null && detector.onTouchEvent(ev)) {
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                return true;
            }
        }

        return super.dispatchTouchEvent(ev);
    }
}

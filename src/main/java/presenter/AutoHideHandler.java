/*
 * Hides one view after a delay by posting a single message to itself. hideDelayed and hideSoon
 * restart the countdown at 3000 or 500 ms. handleTouch cancels the countdown while a finger is
 * down or moving, and restarts the long one when the gesture ends or is cancelled.
 */
package presenter;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Handler's no-argument constructor ties it to the creating thread's Looper, so build it on the
 * thread that owns the view.
 */
public class AutoHideHandler extends Handler {
    public static final int MSG_HIDE_CONTROLS = 100;

    /**
     * Weak, so a pending message does not keep the view alive; if the view has been collected, the
     * hide is skipped.
     */
    private WeakReference<View> viewRef;

    public AutoHideHandler(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == MSG_HIDE_CONTROLS) {
            View view = viewRef.get();
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    public void hideDelayed() {
        // Removing first leaves at most one pending hide, so repeated calls push the deadline back
        // instead of stacking several hides.
        this.removeMessages(MSG_HIDE_CONTROLS);
        this.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 3000);
    }

    /** 让控件在0.5秒后消失 */
    public void hideSoon() {
        this.removeMessages(MSG_HIDE_CONTROLS);
        this.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 500);
    }

    public void handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.removeMessages(MSG_HIDE_CONTROLS);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                hideDelayed();
                break;
            case MotionEvent.ACTION_MOVE:
                this.removeMessages(MSG_HIDE_CONTROLS);
                break;
            default:
                break;
        }
    }
}

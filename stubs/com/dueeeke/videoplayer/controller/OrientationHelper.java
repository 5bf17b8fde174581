/* Stand-in for DKVideoPlayer (com.dueeeke.videoplayer, not served): the controller framework works; the player decodes nothing and only keeps its URL and state. */
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.view.OrientationEventListener;

/** Passes the device orientation on to its listener, at most every 300 ms. */
public class OrientationHelper extends OrientationEventListener {
    private long lastTime;
    private OnOrientationChangeListener listener;

    public OrientationHelper(Context context) {
        super(context);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        long time = System.currentTimeMillis();
        if (time - lastTime < 300) {
            return;
        }
        if (listener != null) {
            listener.onOrientationChanged(orientation);
        }
        lastTime = time;
    }

    public void setOnOrientationChangeListener(OnOrientationChangeListener listener) {
        this.listener = listener;
    }

    public interface OnOrientationChangeListener {
        void onOrientationChanged(int orientation);
    }
}

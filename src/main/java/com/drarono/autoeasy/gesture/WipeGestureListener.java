package com.drarono.autoeasy.gesture;

import android.content.Context;
import android.content.res.Resources;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns a quick, mostly horizontal fling into a wipe: left to right is onWipeToRight, right to
 * left onWipeToLeft. The fling must cover a quarter of the screen width and run at least twice
 * as far across as up or down.
 */
public class WipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    private static final int MIN_VELOCITY = 200;

    private final WipeListener listener;
    private final int minDistance;

    public WipeGestureListener(WipeListener listener) {
        this.listener = listener;
        int width = listener instanceof Context
                ? ((Context) listener).getResources().getDisplayMetrics().widthPixels
                : Resources.getSystem().getDisplayMetrics().widthPixels;
        this.minDistance = width / 4;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || e2 == null || listener == null) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
        if (Math.abs(dx) < minDistance || Math.abs(dx) < 2 * Math.abs(dy) || Math.abs(velocityX) < MIN_VELOCITY) {
            return false;
        }
        if (dx > 0) {
            listener.onWipeToRight();
        } else {
            listener.onWipeToLeft();
        }
        return true;
    }
}

/*
 * Callback contract of seven methods for start, move, end, open, close and touch events.
 */
package com.drarono.android.ychp.floatwindow;

public interface FloatWindowListener {

    void onStart();

    void onMove(int currentX, int currentY);

    void onEnd();

    void onClose();

    void onOpen();

    void onTouchDown();

    void onTouchUp();
}

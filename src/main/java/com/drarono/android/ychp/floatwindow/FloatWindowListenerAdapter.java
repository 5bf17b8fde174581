/*
 * Implements each of the seven FloatWindowListener callbacks as an empty method, so a subclass can
 * override only the events it needs and inherit no-ops for the rest.
 */
package com.drarono.android.ychp.floatwindow;

public class FloatWindowListenerAdapter implements FloatWindowListener {

    @Override
    public void onStart() {
    }

    @Override
    public void onMove(int x, int y) {
    }

    @Override
    public void onEnd() {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onOpen() {
    }

    @Override
    public void onTouchDown() {
    }

    @Override
    public void onTouchUp() {
    }
}

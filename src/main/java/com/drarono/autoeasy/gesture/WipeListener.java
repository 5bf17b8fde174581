package com.drarono.autoeasy.gesture;

/**
 * Hears horizontal swipes across the screen.
 */
public interface WipeListener {

    void onWipeToRight();

    void onWipeToLeft();
}

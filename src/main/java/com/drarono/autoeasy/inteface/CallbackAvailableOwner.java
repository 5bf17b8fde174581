package com.drarono.autoeasy.inteface;

import com.drarono.ycbaselib.model.network.CallBacackAvailableListener;

/**
 * Something whose request callbacks may only run while it is alive: it hands out the listener
 * that the callbacks ask first.
 */
public interface CallbackAvailableOwner {

    CallBacackAvailableListener getCallBacackAvailableListener();
}

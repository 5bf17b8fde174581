/*
 * Single-method callback interface whose isAvailable reports a boolean availability flag.
 */
package com.drarono.ycbaselib.model.network;

public interface CallBacackAvailableListener {

    boolean isAvailable();

}

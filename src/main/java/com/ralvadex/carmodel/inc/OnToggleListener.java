/*
 * Single-method callback that receives a boolean toggle state.
 */
package com.ralvadex.carmodel.inc;

public interface OnToggleListener {
    void onToggle(boolean bool);
}

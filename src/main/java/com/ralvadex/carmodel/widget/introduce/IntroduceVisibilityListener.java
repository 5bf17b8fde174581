/*
 * Package-private callback told when visibility turns on or off.
 */
package com.ralvadex.carmodel.widget.introduce;

interface IntroduceVisibilityListener {
    void onVisibilityChanged(boolean visible);
}

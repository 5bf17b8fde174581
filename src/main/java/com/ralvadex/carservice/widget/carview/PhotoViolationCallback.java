/*
 * Declares a single notification for when a photo changes.
 */
package com.ralvadex.carservice.widget.carview;

public interface PhotoViolationCallback {
    void onPhotoChanged();
}

package com.drarono.root.image;

import android.graphics.drawable.Drawable;

/**
 * Told when an image has loaded (return true to draw it yourself) or failed.
 */
public interface ImageCallback {

    boolean onSuccess(Drawable drawable);

    void onFail();
}

package com.drarono.ssp.ad;

import android.graphics.Bitmap;

/**
 * Result of an ad image download: the code and bitmap, or only a failure code.
 */
public interface BitmapListener {

    void onResult(int code, Bitmap bitmap);

    void onResult(int code);
}

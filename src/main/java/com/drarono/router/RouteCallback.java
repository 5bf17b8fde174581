package com.drarono.router;

import android.net.Uri;

/**
 * Told how one route ended; message says why it failed.
 */
public interface RouteCallback {

    void callback(RouteResult result, Uri uri, String message);
}

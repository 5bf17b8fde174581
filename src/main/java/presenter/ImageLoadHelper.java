package presenter;

import android.util.Log;

/**
 * Notes when the picture of a notification has arrived.
 */
public class ImageLoadHelper {

    private static final String TAG = "ImageLoadHelper";

    public static void markLoaded() {
        Log.d(TAG, "notification image loaded");
    }
}

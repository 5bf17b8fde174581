package presenter;

import android.util.Log;

/**
 * Debug log lines of the login and log-report code over android.util.Log.
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void print(String msg) {
        log(TAG, msg);
    }
}

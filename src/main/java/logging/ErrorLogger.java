package logging;

import android.util.Log;

/**
 * Logs a caught error with its stack trace.
 */
public class ErrorLogger {

    private static final String TAG = "ErrorLogger";

    public static void logError(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}

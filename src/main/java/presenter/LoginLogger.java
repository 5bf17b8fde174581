package presenter;

import com.ralvadex.libcommon.tools.Logger;

/**
 * Log of the login module's requests and state changes.
 */
public final class LoginLogger {

    private static final String TAG = "LoginLogger";

    private LoginLogger() {
    }

    /**
     * @param type the request or change, e.g. "cancel"
     */
    public static void logLoginRequest(String type, String message) {
        Logger.log(TAG, type + ": " + message);
    }
}

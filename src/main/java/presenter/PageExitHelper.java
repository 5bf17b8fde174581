package presenter;

import android.app.Activity;

/**
 * A login page closed by the user (back key or an error) without logging in: the login listeners
 * are told that this login attempt ended without success.
 */
public class PageExitHelper {

    public static void onPageFinished(Activity activity) {
        if (LoginConfig.getLoginState() <= 0) {
            LoginEventPublisher.postLoginFailure();
        }
    }
}

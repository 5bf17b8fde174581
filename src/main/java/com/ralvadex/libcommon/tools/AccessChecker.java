package com.ralvadex.libcommon.tools;

import android.app.Activity;

/**
 * Guards pages that need a signed-in user: true when someone is signed in, otherwise the sign-in
 * page opens and the caller gets false.
 */
public final class AccessChecker {

    private AccessChecker() {
    }

    public static boolean check(Activity activity) {
        if (LoginHelper.isLogin()) {
            return true;
        }
        LoginHelper.login(activity);
        return false;
    }
}

package com.ralvadex.news.untils;

import android.app.Activity;
import android.content.Intent;

import io.reactivex.Observable;

/**
 * Asks a signed-out user to sign in before an action: the login dialog, whose Observable gives
 * the login result.
 */
public class LoginChecker {

    private LoginChecker() {
    }

    public static Observable<Intent> check(Activity activity) {
        Observable<Intent> result = NewsRouter.showGoLoginDialogForResult(activity);
        return result == null ? Observable.<Intent>empty() : result;
    }
}

package com.ralvadex.news.untils;

import android.app.Activity;

/**
 * Sends a signed-out user to the login dialog.
 */
public class AccountNavigator {

    private AccountNavigator() {
    }

    public static void toLogin(Activity activity) {
        NewsRouter.showGoLoginDialog(activity);
    }
}

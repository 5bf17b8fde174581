package com.drarono.autoeasy.module.login.widget;

import presenter.LoginConfig;
import presenter.LoginManager;

/**
 * Brings the login state up to date when the server reports the session expired: a user still
 * signed in locally is signed out through the module's logout callback.
 */
public class LoginSessionWidget {

    private LoginSessionWidget() {
    }

    public static void refresh() {
        LoginManager.LogoutCallback callback = LoginManager.getInstance().getLogoutCallback();
        if (LoginConfig.getUserId() > 0 && callback != null) {
            callback.onLogout();
        }
    }
}

package com.drarono.autoeasy.module.login.activity;

import android.content.Context;
import android.content.Intent;

/**
 * The intent that opens the login page (the routed LoginGuideActivity).
 */
public class LoginIntentFactory {
    private static final LoginIntentFactory INSTANCE = new LoginIntentFactory();

    private LoginIntentFactory() {
    }

    public static LoginIntentFactory getInstance() {
        return INSTANCE;
    }

    public Intent getLoginIntent(Context context) {
        return LoginGuideActivity.createIntent(context);
    }
}

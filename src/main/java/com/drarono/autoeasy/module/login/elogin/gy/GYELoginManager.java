package com.drarono.autoeasy.module.login.elogin.gy;

import android.app.Activity;

import com.drarono.autoeasy.module.login.elogin.GyLoginSdk;

/**
 * One-tap login through the Getui SDK, which this build does not carry: the auth page never
 * becomes available, so every start reports failure and the callers fall back to the normal
 * login page.
 */
public class GYELoginManager implements GyLoginSdk {

    private static final GYELoginManager INSTANCE = new GYELoginManager();

    private GYELoginManager() {
    }

    public static GYELoginManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void requestAuth(Activity activity, GyStateListener listener) {
        if (listener != null) {
            listener.onFailure();
        }
    }

    @Override
    public void startAuthPage(Activity activity, GyResultListener authListener) {
        if (authListener != null) {
            authListener.onFailure();
        }
    }

    @Override
    public void openAuthActivity(Activity activity, boolean gyAuthDiffStyle, GyLoginListener loginListener) {
        if (loginListener != null) {
            loginListener.onCancel();
        }
    }

    @Override
    public void resetAuth() {
    }

    @Override
    public void cancelAuth() {
    }

    @Override
    public void dismissAuth() {
    }
}

/*
 * Contract for the GY one-tap login wrapper: checking availability, starting the auth page,
 * opening the auth activity, and resetting, cancelling or dismissing auth. Each step reports
 * through its own listener. ELoginManager opens the activity only after startAuthPage reports
 * success.
 */
package com.drarono.autoeasy.module.login.elogin;

import android.app.Activity;

import com.drarono.autoeasy.module.login.data.ELoginResponse;

public interface GyLoginSdk {

    /**
     * 判断是否可以一键登录
     *
     * @param activity activity
     * @param listener 返回监听
     */
    void requestAuth(Activity activity, GyStateListener listener);

    /**
     * 唤起一键登录页面
     *
     * @param activity     activity
     * @param authListener 返回监听
     */
    void startAuthPage(Activity activity, GyResultListener authListener);

    void openAuthActivity(Activity activity, boolean gyAuthDiffStyle, GyLoginListener loginListener);

    void resetAuth();

    void cancelAuth();

    void dismissAuth();

    interface GyStateListener {
        void onSuccess();

        void onFailure();
    }

    interface GyResultListener {
        void onSuccess();

        void onFailure();
    }

    interface GyLoginListener {
        void onSuccess(ELoginResponse response);

        void onFailure(ELoginResponse errorResonse);

        /**
         * On this callback ELoginManager falls back and then dismisses auth.
         */
        void onCancel();
    }
}

/*
 * Starts login from outside the login screens by feeding platform results into one LoginPresenter.
 * The constructor builds a LoginGuideCallback view and the presenter, and links them both ways.
 * WEIXIN login fetches the platform profile and hands its id, icon and name to the presenter.
 * One-tap login goes through ELoginManager, and when the user picks another method it opens
 * LoginActivity. startNewOneLogin starts the one-tap path only when a cached feature flag allows
 * it.
 */
package com.drarono.autoeasy.module.login;

import presenter.FeatureFlags;
import presenter.LoginPresenter;
import presenter.LoginTracker;
import presenter.OauthCallback;
import presenter.ShareLoginHelper;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.login.data.UserModel;
import com.drarono.autoeasy.module.login.elogin.ELoginManager;
import com.drarono.autoeasy.module.login.elogin.gy.GYELoginManager;
import com.drarono.autoeasy.module.login.view.LoginGuideCallback;

public class LoginFlow {

    private Activity activity;
    private final presenter.LoginPresenter presenter;

    public static LoginFlow create(Activity activity) {
        return new LoginFlow(activity);
    }

    private LoginFlow(Activity activity) {
        this.activity = activity;

        LoginGuideCallback view = new LoginGuideCallback(this.activity);
        presenter = new presenter.LoginPresenter(view);
        // The presenter is built from the view, so the view can only receive the presenter after
        // both exist.
        view.onAttach(presenter);
    }

    public void startWeixinLogin() {
        ShareLoginHelper.fetchPlatformUserInfo(activity, SHARE_MEDIA.WEIXIN,
                new OauthCallback() {
                    @Override
                    public void onUserInfo(String id, String iconUrl, String name) {
                        presenter.loginByType(UserModel.LoginType.WEIXIN_lOGIN, id, iconUrl, name);
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void startEloginFlow() {
        // A finishing or missing activity cannot host the one-tap auth page, so the flow is
        // skipped.
        if (!isActivityAlive(activity)) return;

        // The runnable is the switch-away path: the one-tap auth page is dismissed first, then the
        // full login screen opens on the same activity.
        ELoginManager.loginWithOneTapCallback(activity, false, presenter, () -> {
            GYELoginManager.getInstance().dismissAuth();
            LoginActivity.startLogin(activity);
        });
    }

    private boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    public void startNewOneLogin() {
        // Every flag callback is reported to tracking, whatever its value, and only a true value
        // starts the one-tap flow.
        FeatureFlags.observeFlagCached("NewOneLogin", enabled -> {
            LoginTracker.trackNewOneLogin(enabled);
            if (enabled) {
                startEloginFlow();
            }
        });
    }
}

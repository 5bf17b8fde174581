/*
 * Runs a one-tap login attempt in a full-screen page. On create it leaves at once for a logged-in
 * user. Otherwise it registers for LoginEvent and hands itself, wrapped in a LoginPresenter, to
 * ELoginManager. Presenter callbacks then choose the next step: the account-improvement screen,
 * the full login screen, or a return to the caller with RESULT_OK. finishOnResume and resumeCount
 * close the page when the user comes back to it and no callback has taken over the flow.
 */
package com.drarono.autoeasy.module.login.activity;

import com.ralvadex.interaction.forum.utils.EventBusHelper;
import presenter.LoginConfig;
import presenter.LoginEvent;
import presenter.LoginPresenter;
import presenter.LoginTracker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.ralvadex.libcommon.tools.ToastUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.autoeasy.module.login.R;
import com.drarono.autoeasy.module.login.data.ELoginResponse;
import com.drarono.autoeasy.module.login.data.UserModel;
import com.drarono.autoeasy.module.login.elogin.ELoginManager;
import com.drarono.autoeasy.module.login.elogin.gy.GYELoginManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This is the entry screen for one-tap login, routed at user/elogin on draronoApp. It closes at once
 * when a user is already logged in.
 */
@NBSInstrumented
@ActivityRouter(
        path = "user/elogin",
        desc = "一键登录页",
        host = "draronoApp"
)
public class EloginTransitionActivity extends EloginTransitionWrapperActivity {

    /**
     * The first onResume comes with creation, so any higher count means the user returned from
     * another screen or the auth page.
     */
    private int resumeCount;
    /**
     * Presenter callbacks that take over navigation clear this flag, so a later resume no longer
     * closes the page.
     */
    private boolean finishOnResume = true;

    public NBSTraceUnit traceUnit;

    /**
     * Values for source. Only THIRD and FOURTH change tracking and the login-screen options here.
     */
    public static final int SOURCE_DEFAULT = 0;
    public static final int SOURCE_FIRST = 1;
    public static final int SOURCE_SECOND = 2;
    public static final int SOURCE_THIRD = 3;
    public static final int SOURCE_FOURTH = 4;

    @IntentParam(extraKey = "source")
    int source;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, EloginTransitionActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        // Window features have to be requested before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Already logged in, so the page closes. The create-end trace is recorded here because the
        // return skips the normal one.
        if (LoginConfig.getUserId() > 0) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        ELoginManager.checkOneTapAb();

        EventBusHelper.register(this);
        // The runnable runs when the user leaves one-tap for other methods. It tracks the switch
        // as not failed and dismisses the auth page. It then opens LoginActivity, passing false to
        // startLoginHideThird for sources THIRD and FOURTH and true for all others.
        ELoginManager.loginWithOneTapCallbacks(this, true, new LoginPresenter(this), () -> {
            applySourceFlag(false);
            GYELoginManager.getInstance().dismissAuth();
            if (source == SOURCE_THIRD || source == SOURCE_FOURTH) {
                LoginActivity.startLoginHideThird(this, false);
            } else {
                LoginActivity.startLoginHideThird(this, true);
            }
        }, new ELoginManager.ELoginResponseCallback() {
            @Override
            public void onSuccess(ELoginResponse eLoginResponse) {

            }

            @Override
            public void onFailure() {
                // A failed one-tap attempt is reported as failed, but only for sources THIRD and
                // FOURTH.
                applySourceFlag(true);
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void applySourceFlag(boolean isEloginFailed) {
        // The boolean tells the tracker whether one-tap failed. Other sources are not reported.
        switch (source) {
            case SOURCE_THIRD:
                LoginTracker.trackSourceThird(isEloginFailed);
                break;
            case SOURCE_FOURTH:
                LoginTracker.trackSourceFourth(isEloginFailed);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());

        super.onResume();
        resumeCount++;
        // Example: creation plus the first resume make the count 1, and nothing happens. A return
        // from the auth page makes it 2, which finishes the page unless a callback cleared
        // finishOnResume.
        if (resumeCount > 1) {
            if (finishOnResume) {
                finish();
            }
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in onCreate. The early return for logged-in users also reaches
        // here, since finish() still leads to onDestroy.
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.show(errorMsg);
        finish();
    }

    @Override
    public void showLoading() {
        // Shows the network-error message and leaves the page.
        showToast(R.string.login_error_net);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccessEvent(LoginEvent event) {
        android.content.Intent intent = new android.content.Intent();
        // An empty intent with RESULT_OK tells a caller that used startActivityForResult that
        // login completed.
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void onUserStatus(UserModel user, boolean isFirstLogin) {
        // The flag is cleared first, and the page still finishes right after launching
        // ImproveAccountActivity with the first-login flag.
        finishOnResume = false;
        ImproveAccountActivity.start(this, isFirstLogin);
        finish();
    }

    @Override
    public void hideLoading() {
        // Once loading ends, the presenter owns the flow, so a later resume must not close the
        // page.
        finishOnResume = false;
        dismissProgress();
    }

    @Override
    public void onLoginCancel() {
        finishOnResume = false;
        ToastUtils.show(R.string.login_success);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Tracing hooks wrap the superclass calls here and in the lifecycle methods below.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());

        super.onRestart();

        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());

        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());

        super.onStop();
    }
}

/*
 * Shows a login prompt with a WeChat button, an other-login button and a close icon, sliding its
 * content up on open and back down on close. Button taps hand off to a LoginFlow created with this
 * activity as its LoginView. Closing, a LoginView error and a LoginEvent from EventBus all go
 * through the overridden finish, whose animation end calls closeDialog to set the result and
 * really finish.
 */
package com.drarono.autoeasy.module.login.activity;

import presenter.LoginEvent;
import presenter.LoginTracker;
import com.ralvadex.interaction.forum.utils.EventBusHelper;
import presenter.LoginConfig;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.autoeasy.module.login.LoginFlow;
import com.drarono.autoeasy.module.login.LoginView;
import com.drarono.autoeasy.module.login.R;
import com.drarono.autoeasy.module.login.elogin.ELoginManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class LoginDialog extends BaseActivity implements View.OnClickListener, LoginView {
    public NBSTraceUnit _nbs_trace;

    private static final String TAG = "LoginDialog";

    private View rootLayout;

    private TextView wechatLoginView;
    private TextView otherLoginView;
    private ImageView closeView;
    private LoginFlow loginHelper;

    /**
     * Both animations move the content by this many dp over 300 ms, up to -297 dp on open and from
     * there back to 0 on close, so the two stay mirrored.
     */
    private static final int slideDistanceDp = 297;

    public static void start(Activity activity) {
        activity.startActivity(createIntent(activity));
    }


    public static Intent createIntent(Activity activity) {
        return new Intent(activity, LoginDialog.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login_guide);
        // 0 is a fully transparent color, so the screen behind shows around the content.
        getWindow().getDecorView().setBackgroundColor(0);
        try {
            // Turns off the window transition so the view animation is the only motion; any
            // failure here is swallowed.
            overridePendingTransition(0, 0);
        } catch (Throwable e) {
        }
        EventBusHelper.register(this);
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        loginHelper = LoginFlow.create(this);
        rootLayout = findViewById(R.id.rl_content);
        wechatLoginView = findViewById(R.id.tv_wechat_login);
        otherLoginView = findViewById(R.id.tv_other_login);
        closeView = findViewById(R.id.iv_close);
        wechatLoginView.setOnClickListener(this);
        otherLoginView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
        if (rootLayout != null) {
            ObjectAnimator.ofFloat(rootLayout, "translationY", 0f, -DensityUtils2.dp2px((float) slideDistanceDp)).setDuration(300).start();
        }
    }

    @Override
    public void finish() {
        // super.finish waits until the slide-down ends or is cancelled. Until then isFinishing
        // stays false and isActive still reports true.
        if (rootLayout != null) {
            Animator animator = ObjectAnimator.ofFloat(rootLayout, "translationY", -DensityUtils2.dp2px((float) slideDistanceDp), 0f);
            animator.setDuration(300);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    closeDialog();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    closeDialog();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginCloseByUser(LoginEvent loginEvent) {
        finish();
    }

    private void closeDialog() {
        // Both branches set RESULT_OK. A positive user id adds an empty data Intent, so a caller
        // can detect a logged-in close by the data being non-null.
        if (LoginConfig.getUserId() > 0) {
            setResult(RESULT_OK, new Intent());
        } else {
            setResult(RESULT_OK);
        }
        super.finish();
        try {
            overridePendingTransition(0, 0);
        } catch (Throwable ignored) {

        }
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.unregister(this);
        // Releases the one-tap login held by ELoginManager when this screen goes away.
        ELoginManager.releaseOneTapLogin();
        super.onDestroy();
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    public void showError(String message) {
        finish();
    }

    @Override
    public View getRootView() {
        return rootLayout;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The WeChat and other-login taps are tracked first and then passed to LoginFlow, which
        // reports back through this LoginView.
        if (v == wechatLoginView) {
            LoginTracker.trackWechatLoginClick();
            loginHelper.startWeixinLogin();
        } else if (v == otherLoginView) {
            LoginTracker.trackOtherLoginClick();
            loginHelper.startEloginFlow();
        } else if (v == closeView || v == rootLayout) {
            // Tapping the close icon or the content area goes through showError, the same path as
            // a LoginView error.
            showError((String) null);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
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

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
}

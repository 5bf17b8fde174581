/*
 * Hosts a password screen whose ForgetPwdFragment factory is chosen by the isResetPwd extra, with
 * the phone extra passed on. It listens for LoginEvent on the main thread and closes with
 * RESULT_OK when one arrives, wherever it was posted. The back arrow in the title bar also records
 * a tracking event. Lifecycle overrides wrap the superclass calls with tracing hooks.
 */
package com.drarono.autoeasy.module.login.activity;

import com.ralvadex.interaction.forum.utils.EventBusHelper;
import presenter.LoginEvent;
import presenter.LoginTracker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.autoeasy.module.login.R;
import com.drarono.autoeasy.module.login.fragment.ForgetPwdFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class ForgetPwdActivity extends BaseActivity {

    public NBSTraceUnit traceUnit;

    /**
     * Uses startActivity, so no result comes back through this entry, even though the screen sets
     * RESULT_OK later.
     */
    public static void start(Activity activity, String phone, boolean isResetPwd) {
        Intent intent = new Intent(activity, ForgetPwdActivity.class);
        intent.putExtra("phoneNum", phone);
        intent.putExtra("isResetPwd", isResetPwd);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);
        // Registered on every create and unregistered in onDestroy, so each create pairs with one
        // destroy.
        EventBusHelper.register(this);
        setContentView(R.layout.login_activity_forget_pwd);
        // These defaults apply only without an intent. An intent without phoneNum makes phone
        // null, and null is what the fragment receives.
        String phone = "";
        boolean isResetPwd = false;
        Intent intent = getIntent();
        if (intent != null) {
            phone = getIntent().getStringExtra("phoneNum");
            isResetPwd = getIntent().getBooleanExtra("isResetPwd", false);
        }
        titleStyle().showLeft().setBackClickListener(this::onBackClicked);

        ForgetPwdFragment fragment;
        // True picks createWithExtraPhone, and false or a missing extra picks
        // createWithForgetPhone.
        if (isResetPwd) {
            fragment = ForgetPwdFragment.createWithExtraPhone(phone);
        } else {
            fragment = ForgetPwdFragment.createWithForgetPhone(phone);
        }
        // Uses replace, so the container holds only this fragment afterwards.
        addFragmentToContainer(R.id.container, fragment);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    final void onBackClicked(View view) {
        onBackPressed();
        // The back-click event is tracked after onBackPressed has already started closing the
        // screen.
        LoginTracker.trackBackClick();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginEvent event) {
        // A caller using startActivityForResult sees RESULT_OK with an empty intent.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Tracing hooks wrap the superclass calls here and in the lifecycle methods below, in the
        // same order as in EloginTransitionActivity.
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
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());

        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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

/*
 * Hosts the password reset screen. It reads the phone number and token from its intent, hides the
 * title bar, and places a SetPwdFragment built from those two values in the container. It listens
 * on the event bus for a LoginEvent and then closes with RESULT_OK. The remaining overrides only
 * report lifecycle and key events to the monitoring agent.
 */
package com.drarono.autoeasy.module.login.activity;

import com.ralvadex.interaction.forum.utils.EventBusHelper;
import presenter.LoginEvent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.autoeasy.module.login.R;
import com.drarono.autoeasy.module.login.fragment.SetPwdFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 重置密码的Activity
 *
 */
@NBSInstrumented
public class SetPwdActivity extends BaseActivity {
    public NBSTraceUnit traceUnit;

    /**
     * The encryptPhone argument travels under the token key, which onCreate reads back for the
     * fragment.
     */
    public static void start(Activity activity, String phoneNum, String encryptPhone) {
        Intent intent = new Intent(activity, SetPwdActivity.class);
        intent.putExtra("phoneNum", phoneNum);
        intent.putExtra("token", encryptPhone);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Registered before the fragment is added, and unregistered in onDestroy before
        // super.onDestroy.
        EventBusHelper.register(this);
        setContentView(R.layout.login_activity_forget_pwd);
        // Empty strings are kept only when there is no intent; getStringExtra returns null for a
        // missing extra, so the fragment can still receive null.
        String phoneNum = "";
        String token = "";
        if (getIntent() != null) {
            phoneNum = getIntent().getStringExtra("phoneNum");
            token = getIntent().getStringExtra("token");
        }
        // The activity's own title bar is hidden, and the screen content comes from the fragment.
        titleStyle().setBarShown(false);
        SetPwdFragment fragment = SetPwdFragment.newInstance(phoneNum,token);
        addFragmentToContainer(R.id.container, fragment);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginEvent event) {
        // A login completed from the reset flow closes this page with RESULT_OK and an empty
        // result intent.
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
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}

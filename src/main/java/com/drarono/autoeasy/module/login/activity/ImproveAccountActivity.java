/*
 * Hosts ImproveAccountFragment in a screen the user cannot back out of: the title's left icon is
 * blanked and its click does nothing, the back key is consumed, and onBackPressed does nothing.
 * The screen closes in two ways: the right-hand skip text posts a LoginEvent and finishes, or a
 * LoginEvent delivered on the main thread sets RESULT_OK and finishes. The boolean passed to start
 * is read once in onCreate and is only reported to LoginTracker. The remaining lifecycle overrides
 * wrap their super calls in NBS instrumentation hooks.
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

import com.ralvadex.libcommon.tools.DensityUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.autoeasy.module.login.R;
import com.drarono.autoeasy.module.login.fragment.ImproveAccountFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("unused")
@NBSInstrumented
public class ImproveAccountActivity extends BaseActivity {
    private final static String EXTRA_IS_ELOGIN = "is_elogin";

    public NBSTraceUnit nbsTraceUnit;

    /**
     * Stores isElogin under EXTRA_IS_ELOGIN, the same key readLoginExtras reads back.
     */
    public static void start(Activity activity, boolean isElogin) {
        Intent intent = new Intent(activity, ImproveAccountActivity.class);
        intent.putExtra(EXTRA_IS_ELOGIN, isElogin);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so onLoginSuccessEvent can be called only
        // between creation and destruction.
        EventBusHelper.register(this);
        readLoginExtras();
        setContentView(R.layout.login_activity_forget_pwd);
        titleStyle().showRightText().setRightText(DensityUtils.getString(R.string.login_jump))
                .setRightClickListener(this::onSkipClick)
                .setLeftIcon(R.drawable.login_shape_null)
                .setLeftClickListener(ImproveAccountActivity::onNoopClick);
        ImproveAccountFragment fragment = ImproveAccountFragment.newInstance();
        addFragmentToContainer(R.id.container, fragment);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    void onSkipClick(View v) {
        EventBus.getDefault().post(new LoginEvent());
        finish();
    }

    private void readLoginExtras() {
        // With no intent nothing is tracked; an intent without the extra reports false.
        if (getIntent() == null) {
            return;
        }
        boolean isEloginLogin = getIntent().getBooleanExtra(EXTRA_IS_ELOGIN, false);
        LoginTracker.trackImproveAccount(isEloginLogin);
    }


    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps the bus from holding on to a destroyed
        // activity and calling it.
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN thread mode runs setResult and finish on the UI thread, whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginEvent event) {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @SuppressWarnings("EmptyMethod")
    static void onNoopClick(View v) {
        //noop
    }

    //除了点击跳过按钮，不接收事件
    @Override
    public void onBackPressed() {
        //ignore
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        // Returning true swallows the back key before the superclass sees it; every other key
        // keeps its default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Each begin and end hook surrounds the super call, so new lifecycle work belongs inside
        // that pair.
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

/*
 * Hosts the buy-member screen. It inflates a layout, places a BuyMemberFragment in the content
 * container on first creation and applies the default title style. Its presenter is a plain
 * BasePresenter4 built anew on each request. On destroy it releases the PayManager singleton
 * before the superclass tears down. The request callbacks are empty, and the lifecycle overrides
 * surround the superclass calls with NBS tracing calls.
 */
package com.ralvadex.carservice.view.activity;

import presenter.BasePresenter4;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.contract.view.CarServiceBaseActivity;
import com.ralvadex.carservice.view.fragment.BuyMemberFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.drarono.paylibrary.PayManager;

@NBSInstrumented
@ActivityRouter(path = "buymember", name = "CarService.UserBuyMemberActivity", group = "user", interceptor = "uri_login_interceptor")
public class UserBuyMemberActivity extends CarServiceBaseActivity {
    public NBSTraceUnit nbsTraceUnit;

    /**
     * Delegates to createPresenter, so each call yields a new BasePresenter4 rather than a shared
     * one.
     */
    public Object getPresenterObject() {
        return createPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carservice_activity_user_buy_member);
        // A null bundle means a fresh start. On restore the fragment manager re-adds the saved
        // BuyMemberFragment itself, and adding another would put two in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.carservice_fragment_content, BuyMemberFragment.newInstance()).commit();
        }
        titleStyle().defaultStyle();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Starts the screen directly from the given context, with no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, UserBuyMemberActivity.class));
    }

    public BasePresenter4 createPresenter() {
        return new BasePresenter4<>(this);
    }

    @Override
    protected void onDestroy() {
        // The null check means that destroying the screen when no pay manager exists skips the
        // release. This path also runs when the activity is destroyed for recreation, such as on a
        // rotation.
        if (PayManager.getInstance() != null) {
            PayManager.getInstance().release();
        }
        super.onDestroy();
    }

    public void onMessage(String message) {
    }

    @Override
    public void onRequestStart(String tag) {
    }

    @Override
    public void onRequestSuccess(String tag, Object data) {
    }

    @Override
    public void onRequestFail(String tag, Throwable e) {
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

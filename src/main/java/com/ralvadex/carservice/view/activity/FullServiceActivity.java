/*
 * Hosts the full-service screen. onCreate inflates a layout with a fragment container, sets the
 * title from a string resource and adds CarServiceMoreServiceFragment to that container.
 * createPresenter binds a BasePresenter4 to this activity. The request callbacks and hideLoading
 * have empty bodies, so request events reported here change nothing on screen. The remaining
 * overrides only add NetworkBench tracing around the superclass lifecycle calls.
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
import com.ralvadex.carservice.view.fragment.CarServiceMoreServiceFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;

/**
 * 全部服务
 */
@NBSInstrumented
@ActivityRouter(path = "allservice", group = "CarService.FullServiceActivity")
public class FullServiceActivity extends CarServiceBaseActivity {
    public NBSTraceUnit traceUnit;

    /**
     * Each call goes through createPresenter, so it returns a new presenter instance rather than a
     * cached one.
     */
    public Object providePresenter() {
        return createPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carservice_activity_user_buy_member);
        initViews();
        titleStyle().defaultStyle().setTitle(getString(R.string.carservice_full_service));
        // The fragment is added only on first creation. After a configuration change the
        // FragmentManager restores the existing fragment, and adding it again would put a second
        // copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.carservice_fragment_content, CarServiceMoreServiceFragment.newInstance())
                    .commit();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Starts the screen with no extras; the fragment needs no arguments from the caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FullServiceActivity.class);
        context.startActivity(intent);
    }

    /**
     * The request start, success and failure callbacks do nothing for any tag.
     */
    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void onRequestSuccess(String tag, Object response) {

    }

    @Override
    public void onRequestFail(String tag, Throwable e) {

    }

    public void hideLoading(String tag) {

    }

    @Override
    public BasePresenter4 createPresenter() {
        // Binds the presenter to this activity as its callback target, through the empty callbacks
        // above.
        return new BasePresenter4<>(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // Records the key press, then keeps the superclass key handling.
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

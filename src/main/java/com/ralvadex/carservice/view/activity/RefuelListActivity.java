/*
 * Hosts the refuel list screen. onCreate builds a bare FrameLayout with a fixed id as the content
 * view and places a RefuelListFragment in it, reusing one the fragment manager has already
 * restored instead of adding a second. The back key defers to that fragment's request state, and a
 * new presenter is built on each request for one. The other listener callbacks do nothing here,
 * and the lifecycle overrides wrap the superclass calls in NBS tracing calls.
 */
package com.ralvadex.carservice.view.activity;

import presenter.BasePresenter4;
import presenter.ServicePresenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.contract.view.CarServiceBaseActivity;
import com.ralvadex.carservice.view.PresenterProvider;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.alvovik.route.annotation.ActivityRouter;

@NBSInstrumented
@ActivityRouter(path = "carService/gasStationList", name = "RefuelListActivity", group = "draronoApp", interceptor = "uri_login_interceptor")
public class RefuelListActivity extends CarServiceBaseActivity implements PresenterProvider, Loading.LoadingListener, OnRefreshLoadmoreListener {
    /**
     * Created eagerly with the activity. When a fragment was restored, onCreate swaps this for it,
     * so after recreation this points at the fragment actually on screen.
     */
    private RefuelListFragment refuelListFragment = RefuelListFragment.newInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        FrameLayout rootView = new FrameLayout(this);
        // The id must be set before the lookup and add below, because both address the container
        // by this id.
        rootView.setId(R.id.carservice_fuel_list_container);
        setContentView(rootView);
        // After a configuration change or process restore, the fragment manager re-attaches the
        // old fragment under this id. Adding another would stack two list fragments in the same
        // container.
        Fragment existingFragment = getSupportFragmentManager().findFragmentById(R.id.carservice_fuel_list_container);
        if (existingFragment instanceof RefuelListFragment) {
            this.refuelListFragment = (RefuelListFragment) existingFragment;
        } else {
            getSupportFragmentManager().beginTransaction().add(R.id.carservice_fuel_list_container, this.refuelListFragment).commit();
        }
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Each call builds a new ServicePresenter bound to this activity. getPresenter and
     * getPresenterObject both go through here, so two calls return two distinct presenters.
     */
    public ServicePresenter createPresenter() {
        return new ServicePresenter(this);
    }

    @Override
    public BasePresenter4 getPresenter() {
        return createPresenter();
    }

    @Override
    public Object getPresenterObject() {
        return createPresenter();
    }

    @Override
    public void onBackPressed() {
        // A visible fragment may consume the back press first
        if (this.refuelListFragment == null || this.refuelListFragment.isHidden() || !this.refuelListFragment.isRequesting()) {
            super.onBackPressed();
        }
    }

    /**
     * Builds an explicit intent with no extras, which the caller is left to start.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, RefuelListActivity.class);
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
    public void reload(Loading.Status status) {
    }

    @Override
    public void onLoadmore(RefreshLayout layout) {
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key code to the NBS agent before normal handling. The result is the
        // superclass's, unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    public NBSTraceUnit nbsTraceUnit;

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
        // Reports the stop before the superclass runs, mirroring onStart, which reports the start
        // before super.onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}

/*
 * Hosts HomeTaoCheFragment in a screen that is registered with the router under the
 * taoche/homepage path, with a back button that finishes the activity. It has no presenter of its
 * own: createPresenter returns null and the three request callbacks are empty, so no request is
 * handled at this level. The lifecycle and key overrides only add NBS instrumentation calls around
 * the super calls.
 */
package com.ralvadex.taoche.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ralvadex.taoche.R;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.taoche.view.fragment.HomeTaoCheFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;

@NBSInstrumented
@ActivityRouter(desc = "淘车主页", module = "draronoApp", path = "taoche/homepage")
public class TaoCheHomeActivity extends BaseCarModelActivity implements View.OnClickListener {

    public NBSTraceUnit traceUnit;
    int tabIndex = -1;

    /**
     * Returns null, and getPresenterAsObject passes the same null on.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    public Object getPresenterAsObject() {
        return createPresenter();
    }

    /**
     * Carries no extras; the screen needs no parameters.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, TaoCheHomeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.taoche_activity_tao_che_home);
        findViewById(R.id.taoche_back).setOnClickListener(this);
        // On recreation the fragment manager restores the fragment that was already attached, so
        // adding it only on a fresh start keeps a second copy from being stacked on top.
        if (savedInstanceState == null) {
            HomeTaoCheFragment homeTaoCheFragment = HomeTaoCheFragment.newInstance(true, 0);
            getSupportFragmentManager().beginTransaction().add(R.id.taoche_parent, homeTaoCheFragment).commit();
        }

        NBSAppInstrumentation.activityCreateEndIns();
    }



    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void onRequestSuccess(String tag, Object response) {

    }

    @Override
    public void onRequestFail(String tag, Throwable tr) {

    }


    /**
     * Reacts only to the back button's id; clicks on other views pass through the instrumentation
     * enter and exit calls with no effect.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (R.id.taoche_back == id) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());

        return  super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();

    }
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}

/*
 * Hosts a RobCoinFragment in the fl_container view and passes it the signed flag that the caller
 * put in the launching intent. launch stores the boolean under the "isSigned" extra. onCreate sets
 * the layout and title bar and adds the fragment, with that flag copied into its arguments. Each
 * lifecycle and key override wraps the superclass call with tracing-agent calls so the agent can
 * record how long the step takes.
 */
package com.ralvadex.personalcenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.base.BasePersonalCenterActivity;
import com.ralvadex.personalcenter.fragemnt.RobCoinFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;

/**
 * The router can open this screen by this path and scheme, which needs no call to launch, so the
 * "isSigned" extra may be absent.
 */
@ActivityRouter(path = "user/carcoin", desc = "", scheme = "draronoApp")
@NBSInstrumented
public class RobCoinActivity extends BasePersonalCenterActivity {
    public NBSTraceUnit traceUnit;

    /**
     * The extra key written here must match the one read back in addRobCoinFragment.
     */
    public static void launch(Context context, boolean isSigned) {
        Intent intent = new Intent(context, RobCoinActivity.class);
        intent.putExtra("isSigned", isSigned);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the layout and fragment setup fall inside the
        // trace that activityCreateEndIns closes at the end.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personcenter_activity_rob_coin);
        setupTitleBar();
        // After recreation the fragment manager restores the fragment that was already added, so
        // adding another one here would stack a second copy in fl_container.
        if (savedInstanceState == null) {
            addRobCoinFragment();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void setupTitleBar() {
        setTitleBack(DensityUtils2.getColor(R.color.personcenter_color_3377ff), false);
    }

    private void addRobCoinFragment() {
        RobCoinFragment robCoinFragment = new RobCoinFragment();
        // With no intent the fragment is created without arguments and must handle a missing flag
        // itself.
        if (getIntent() != null) {
            Bundle bundle = new Bundle();
            // Defaults to false when the extra was never set, as in a launch through the router
            // path.
            bundle.putBoolean("isSigned", getIntent().getBooleanExtra("isSigned", false));
            robCoinFragment.setArguments(bundle);
        }
        // commit only schedules the transaction, so the fragment attaches after onCreate returns,
        // not at this line.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container, robCoinFragment)
                .commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is recorded before the default handling runs, so back-press behavior is
        // unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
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
        // The state monitor is told about the stop before the superclass runs, which mirrors the
        // order used in onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}

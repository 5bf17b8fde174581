/*
 * Launch screen that records the app start and shows ivHuawei only when
 * BPApplication.isHuaWeiChannel() is true. It then hands off to ADActivity unless its intent
 * carries FLAG_ACTIVITY_BROUGHT_TO_FRONT. onCreate does all the work in a fixed order: set the
 * start flag, inflate the layout, look up and show or hide the view, then either finish or jump.
 * The remaining overrides only bracket their super calls with NBS instrumentation hooks.
 */
package com.drarono.autoeasy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.ralvadex.guide.AppLauncher;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.activestastic.ActiveStatistics;
import com.drarono.autoeasy.push.PushInitializer;

@NBSInstrumented
public class StartActivity extends Activity {
    private static final String DRARONO_MAIN_ACTION = "android.intent.action.DRARONO_MAIN";
    ImageView ivHuawei;
    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        // The static flag is set on every creation, including the brought-to-front path that
        // finishes at once.
        BPApplication.isNormalStart = true;
        setContentView(R.layout.app_activity_start);
        ActiveStatistics.getInstance().onAppStart();
        // initHuaweiView must run first, because updateHuaweiVisibility dereferences ivHuawei and
        // would throw a NullPointerException while it is still null.
        initHuaweiView();
        updateHuaweiVisibility();

        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) { // 主activity已经在栈顶，直接结束StartActivity
            finish();
            // exitMethod is called before the early return so the startTracing at the top is
            // paired with an exit on both paths.
            NBSTraceEngine.exitMethod();
            return;
        } else {
            jumpToMain();
        }

        NBSTraceEngine.exitMethod();
    }

    private void initHuaweiView() {
        ivHuawei = findViewById(R.id.iv_huawei);
    }

    private void jumpToMain() {
        // The action string is registered and push is initialized before ADActivity starts;
        // finish() then removes this screen, so Back does not return to it.
        AppLauncher.getInstance().setMainAction(DRARONO_MAIN_ACTION);
        PushInitializer.init(getApplication());
        startActivity(new Intent(this, ADActivity.class));
        finish();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void updateHuaweiVisibility() {
        if (BPApplication.isHuaWeiChannel()) {
            ivHuawei.setVisibility(View.VISIBLE);
        } else {
            ivHuawei.setVisibility(View.GONE);
        }
    }
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}

/*
 * Shows an instruction screen (the carmodel_activity_instruction layout) that callers open with
 * launch(), and that closes only through its close image or the keys. Opening and closing both
 * pass the same do-nothing animation to overridePendingTransition. Tapping outside does not close
 * it. Each lifecycle override brackets the super call with NBS tracing calls, and onCreate starts
 * a trace before anything else.
 */
package com.ralvadex.carmodel.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;

import com.ralvadex.carmodel.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class CarInvoceExampleDialogActivity extends FragmentActivity {

    /**
     * Starts the screen from the given activity, then overrides the transition so it appears with
     * the do-nothing animation instead of the default one.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, CarInvoceExampleDialogActivity.class));
        activity.overridePendingTransition(R.anim.carmodel_anim_do_nothing, R.anim.carmodel_anim_do_nothing);
    }

    @Override
    public void finish() {
        super.finish();
        // The transition override has to run after super.finish(), so closing uses the same
        // do-nothing animation that launch() set for opening.
        overridePendingTransition(R.anim.carmodel_anim_do_nothing, R.anim.carmodel_anim_do_nothing);
    }
    public NBSTraceUnit _nbs_trace;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the whole creation, layout inflation included,
        // falls inside the trace that activityCreateEndIns closes at the end of this method.
        NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_activity_instruction);
        // With finish-on-touch-outside turned off, a tap outside the content leaves the screen
        // open, so the close image is the only touch path out.
        setFinishOnTouchOutside(false);
        findViewById(R.id.carmodel_img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode,event);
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

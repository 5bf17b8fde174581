/*
 * Router entry for the "subjectdetail" path that shows nothing itself: it forwards the id, isDark
 * and cover values it received to MallSubjectDetailActivity and closes at once. The start helper
 * packs the three values under the same keys that the param injector reads back into the annotated
 * fields. The other lifecycle overrides only wrap the superclass calls in the monitoring agent's
 * begin and end hooks.
 */
package com.ralvadex.welfare.activity;

import android.content.Context;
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
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;

/**
 * desc   :  注册路由，转到 MallSubjectDetailActivity
 */
@ActivityRouter(path = "subjectdetail", desc = "", module = "mall")
@NBSInstrumented
public class SubjectDetailABActivity extends BaseRouterActivity {


    @IntentParam(name = "id") String subjectId;
    @IntentParam(name = "isDark") Boolean isDark;
    @IntentParam(name = "cover") String cover;
    public static void start(Context context, String id, Boolean isDark, String cover) {
        Intent i = new Intent(context, SubjectDetailABActivity.class);
        i.putExtra("id", id);
        // Boolean is Serializable, so this call binds to the Serializable overload rather than
        // unboxing, and a null isDark is stored as a null extra instead of throwing.
        i.putExtra("isDark", isDark);
        i.putExtra("cover", cover);
        context.startActivity(i);
    }

    public NBSTraceUnit _nbs_trace;
    
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Finishing right after forwarding keeps this activity off the back stack, so going back
        // from the detail screen does not land on an empty page. Because finish is called inside
        // onCreate, Android skips onStart and onResume for this instance.
        MallSubjectDetailActivity.start(this, subjectId , isDark, cover);
        finish();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());

        return super.onKeyDown(keyCode, event);
    }
    
    @Override protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    
    @Override protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
    
    @Override protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
    
    @Override protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}

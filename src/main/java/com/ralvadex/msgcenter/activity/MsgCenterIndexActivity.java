/*
 * Hosts the message-center home, a single MsgCenterIndexFragment in one container. Its title bar
 * has a right-hand clear icon that can open that fragment's clear-all dialog. The route annotation
 * registers the activity for the path user/carchat behind the uri_login_interceptor. onCreate
 * reuses the fragment the manager restored after a recreation instead of adding a second copy.
 */
package com.ralvadex.msgcenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.msgcenter.MsgCenterIndexFragment;
import com.ralvadex.msgcenter.R;
import com.ralvadex.msgcenter.fragment.MessageTabFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;

/**
 * 消息中心主页容器
 *
 */
@NBSInstrumented
@ActivityRouter(
        path = "user/carchat",
        name = "Msg.MsgCenterIndexActivity",
        interceptor = "uri_login_interceptor"
)
public class MsgCenterIndexActivity extends MsgBaseActivity {
    public NBSTraceUnit traceUnit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_index_activity);
        // After a recreation the fragment manager has already put the fragment back, so it is
        // looked up rather than created; on a fresh start there is nothing to find and restored is
        // null.
        MsgCenterIndexFragment restored = savedInstanceState == null ? null
                : (MsgCenterIndexFragment) getSupportFragmentManager().findFragmentById(R.id.msg_fl_index_contain);
        final MsgCenterIndexFragment fragment = restored != null ? restored : MsgCenterIndexFragment.newInstance();
        // A restored fragment is already in the container, so only a newly created one is added.
        if (restored == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.msg_fl_index_contain, fragment)
                    .commit();
        }

        // The clear icon's listener captures this fragment instance, so it acts on the same one
        // that was added or restored above.
        titleStyle()
                .defaultStyle()
                .setTitle("消息")
                .setRightIcon(R.drawable.msg_ico_clear_)
                .setRightClickListener(view -> onClearClick(fragment, view));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Shows the clear-all dialog only when the first child page of fragment is a
     * MessageTabFragment. A null fragment, or a fragments list that CollectionUtils.isEmpty
     * reports as empty, ends the call with no effect.
     */
    static final void onClearClick(MsgCenterIndexFragment fragment, View view) {
        if (fragment == null) {
            return;
        }
        if (CollectionUtils.isEmpty(fragment.fragments)) {
            return;
        }

        if (fragment.fragments.get(0) instanceof MessageTabFragment){
            fragment.showClearAllDialog();
        }
    }

    /**
     * Sends no extras; onCreate needs no arguments to build the page.
     */
    public static void start(Context context) {
        Intent i = new Intent(context, MsgCenterIndexActivity.class);
        context.startActivity(i);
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

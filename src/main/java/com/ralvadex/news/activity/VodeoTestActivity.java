/*
 * Test screen that shows two BpVideoView players, each given a fixed video URL when the activity
 * is created and released when it is destroyed. Each lifecycle override wraps its super call in
 * NBS trace or instrumentation calls, so those phases are recorded under this class name.
 */
package com.ralvadex.news.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import butterknife.BindView;

import com.ralvadex.lib.player.detail.BpVideoView;
import com.ralvadex.news.R;
import com.ralvadex.news.base.BaseNewsFragmentActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class VodeoTestActivity extends BaseNewsFragmentActivity {
    public NBSTraceUnit traceUnit;
    @BindView(2131494205)
    BpVideoView bpVideoView;
    @BindView(2131494206)
    BpVideoView bpVideoView2;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        // Tracing starts before super.onCreate so the whole create phase, including layout setup,
        // falls inside the trace that activityCreateEndIns closes.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        setLayout(R.layout.news_video_test);
        // Both video views are read right after setLayout, so they must already be bound at this
        // point or these calls throw NullPointerException.
        this.bpVideoView2.setVideoUrl("http://video.example/sample/v.f30.mp4");
        this.bpVideoView.setVideoUrl("http://video.example/sample/v.f26550.mp4");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        // The null checks cover a destroy where the views were never bound, and releasing before
        // super.onDestroy lets each player shut down while the activity still exists.
        if (this.bpVideoView != null) {
            this.bpVideoView.release();
        }
        if (this.bpVideoView2 != null) {
            this.bpVideoView2.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The key press is only recorded; handling it is left entirely to the superclass.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, keyEvent);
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
        // Unlike the other hooks, stop is reported before super and has no matching end call.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}

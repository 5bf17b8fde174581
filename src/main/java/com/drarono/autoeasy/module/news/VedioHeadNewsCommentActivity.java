/*
 * Comment screen for a video news item on top of BaseCommentActivity. startWithVideoId puts the
 * video id in the extras under "news_vedio_id", and initExtras reads it back after the base setup,
 * fixing reportSource to 102 and newsType to "10". The login, reply and comment-sent hooks only
 * call the base class, and the lifecycle overrides report to the monitoring agent before calling
 * super.
 */
package com.drarono.autoeasy.module.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.tool.EventTracker;

@NBSInstrumented
public class VedioHeadNewsCommentActivity extends BaseCommentActivity implements TraceFieldInterface {

    public static void startWithVideoId(Context context, String videoId) {
        Intent intent = new Intent(context, VedioHeadNewsCommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("news_vedio_id", videoId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initExtras() {
        super.initExtras();
        // If reading the extra throws, the exception is printed and reported, and the activity
        // finishes.
        try {
            reportSource = 102;
            newsId = getIntent().getStringExtra("news_vedio_id");
            newsType = "10";
        } catch (Exception e) {
            e.printStackTrace();
            EventTracker.reportException(e);
            this.finish();
        }
    }

    @Override
    protected void onLoginPrepared() {
        super.onLoginPrepared();
    }

    @Override
    protected void onReplyPrepared() {
        super.onReplyPrepared();
    }

    @Override
    protected void onCommentSent(boolean hasImages) {
        super.onCommentSent(hasImages);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    /**
     * onStart and onStop pass the class name to the application state monitor before the base
     * lifecycle work.
     */
    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}

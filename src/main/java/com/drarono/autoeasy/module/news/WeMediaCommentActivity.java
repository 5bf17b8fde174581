/*
 * Comment screen for one item, reachable through the router path "news.wemediacommnent". It reuses
 * BaseCommentActivity and only sets its own report source and news type. The start methods pass
 * the item id under "id", and the second overload also passes an int origin under "from". The
 * login, reply and comment-sent hooks only delegate. The lifecycle overrides report to the
 * monitoring agent before calling super.
 */
package com.drarono.autoeasy.module.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.alvovik.route.annotation.ActivityRouter;

@NBSInstrumented
@ActivityRouter(path = "news.wemediacommnent", name = "a_news_wemediacomment")
public class WeMediaCommentActivity extends BaseCommentActivity implements TraceFieldInterface {
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, WeMediaCommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void start(Context context, String id, int from) {
        Intent intent = new Intent(context, WeMediaCommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putInt("from", from);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * Both values are assigned after super.initExtras() returns, so whatever the base class set,
     * these are the values in place once this method ends.
     */
    @Override
    public void initExtras() {
        super.initExtras();
        reportSource = 104;
        newsType = "13";
    }

    /**
     * This and the next two hooks call super and add nothing of their own.
     */
    @Override
    protected void onLoginPrepared() {
        super.onLoginPrepared();
    }

    @Override
    protected void onReplyPrepared() {
        super.onReplyPrepared();
    }

    @Override
    protected void onCommentSent(boolean success) {
        super.onCommentSent(success);
    }

    /**
     * Each override reports to the monitoring agent first, then runs the normal lifecycle step.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}

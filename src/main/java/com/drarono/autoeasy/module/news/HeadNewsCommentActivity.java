/*
 * Comment screen for headline news articles. Its two starters pass the article id and, optionally,
 * an int source code. initExtras() lets the superclass read extras first and then fixes this
 * screen's report source and news type. The login, reply and sent hooks only defer to the
 * superclass, and the lifecycle overrides report to the NetworkBench agent before calling the
 * framework.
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
@ActivityRouter(path = "news.toutiaocommnent", name = "a_news_headnewscomment")
public class HeadNewsCommentActivity extends BaseCommentActivity implements TraceFieldInterface {

    /**
     * No "from" key is put in the bundle, so the screen reads whatever default it uses for a
     * missing source.
     */
    public static void startComment(Context context, String newsId) {
        Intent intent = new Intent(context, HeadNewsCommentActivity.class);
        Bundle args = new Bundle();
        args.putString("id", newsId);
        intent.putExtras(args);
        context.startActivity(intent);
    }
    /**
     * The detail screen calls this with from 1001.
     */
    public static void startCommentFrom(Context context, String newsId,int from) {
        Intent intent = new Intent(context, HeadNewsCommentActivity.class);
        Bundle args = new Bundle();
        args.putString("id", newsId);
        args.putInt("from",from);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    @Override
    public void initExtras() {
        // The two values are assigned after super.initExtras(), so they replace anything it set
        // for them. The try only guards those assignments.
        super.initExtras();
        try {
            reportSource = 100;
            // Same "11" that the detail activity uses as its contentType.
            newsType = "11";
        } catch (Exception e) {
            e.printStackTrace();
            finish();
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
    protected void onCommentSent(boolean isSuccess) {
        super.onCommentSent(isSuccess);
    }
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // The monitor or trace engine is notified before each framework callback runs.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }
    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }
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

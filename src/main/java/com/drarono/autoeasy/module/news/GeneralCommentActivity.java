/*
 * Comment screen reached through the router path on the class annotation or through the
 * startGeneralComment helper, which passes the news id as a String extra. After the base class
 * reads its extras, initExtras sets the report source to 101 and the news type to "0". The
 * remaining overrides only call up or report lifecycle steps to the tracing agent.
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

@ActivityRouter(path = "news.yichecommnent", name = "activity_general_comment")
@NBSInstrumented
public class GeneralCommentActivity extends BaseCommentActivity implements TraceFieldInterface {
    /**
     * The id is sent as a String under the key "id"; a null id is stored as null.
     */
    public static void startGeneralComment(Context context, String id) {
        Intent intent = new Intent(context, GeneralCommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initExtras() {
        super.initExtras();
        // These plain assignments come after super.initExtras, so they replace whatever values the
        // base class set for these two fields.
        try {
            reportSource = 101;
            newsType = "0";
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
    protected void onCommentSent(boolean isDone) {
        super.onCommentSent(isDone);
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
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

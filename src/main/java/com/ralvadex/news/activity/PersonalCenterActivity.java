/*
 * Screen that puts a PersonalCenterFragment for personalId and fromSource into R.id.content. It
 * opens through the router path or through start and startWithSource, which both write the "id"
 * and "from" extras as ints. When closed with fromSource 3, it posts a VideoSeekEvent(0f) on the
 * default EventBus. The other overrides report lifecycle callbacks to the NetworkBench agent.
 */
package com.ralvadex.news.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ralvadex.news.R;
import com.ralvadex.news.base.BaseNewsFragmentActivity;
import com.ralvadex.news.fragment.PersonalCenterFragment;
import com.ralvadex.news.model.event.VideoSeekEvent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;

import org.greenrobot.eventbus.EventBus;

@ActivityRouter(path = "personalhomepage", group = "")
@NBSInstrumented
public class PersonalCenterActivity extends BaseNewsFragmentActivity {
    private PersonalCenterFragment fragment;

    /**
     * Both fields stay 0 when their extra is absent; 0 is also the source that start() passes.
     */
    @IntentParam(name = "id")
    int personalId;
    @IntentParam(name = "from")
    int fromSource;

    /**
     * The argument order differs from startWithSource, where the source comes second, so this call
     * passes 0 as fromSource.
     */
    public static void start(Context context, int personalId) {
        PersonalCenterActivity.startWithSource(context, 0, personalId);
    }

    public static void startWithSource(Context context, int fromSource, int personalId) {
        Intent intent = new Intent(context, PersonalCenterActivity.class);
        // Stored as Integer extras, so the injector takes its unboxing branch rather than parsing.
        intent.putExtra("id", personalId);
        intent.putExtra("from", fromSource);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setLayout(R.layout.news_personal_activity);
        // personalId and fromSource are read here, so they must be filled before this line.
        fragment = PersonalCenterFragment.newInstance(personalId, fromSource);
        replaceFragment(R.id.content, fragment);
        NBSTraceEngine.exitMethod();
    }

    @Override
    protected void onDestroy() {
        // Only source 3 posts the event, and it goes out before super.onDestroy; any subscriber
        // receives a seek value of 0f.
        if (fromSource == 3) {
            EventBus.getDefault().post(new VideoSeekEvent(0f));
        }
        super.onDestroy();
    }

    public NBSTraceUnit _nbs_trace;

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
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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

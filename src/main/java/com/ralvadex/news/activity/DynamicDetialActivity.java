/*
 * Screen that shows one news item's detail. onCreate loads a layout and puts a
 * DynamicDetialFragment for newsId into R.id.content. The public setters let other code fade or
 * fill the TitleUserInfoView header and pass it focus-change events. The screen can be opened
 * through the router path or through start(). The remaining lifecycle overrides only report each
 * callback to the NetworkBench agent around the superclass call.
 */
package com.ralvadex.news.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.ralvadex.news.R;
import com.ralvadex.news.base.BaseNewsFragmentActivity;
import com.ralvadex.news.fragment.DynamicDetialFragment;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.widget.comm.TitleUserInfoView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;

@ActivityRouter(path = "news.dynamicdetails", group = "")
@NBSInstrumented
public class DynamicDetialActivity extends BaseNewsFragmentActivity {

    @BindView(R.id.title)
    TitleUserInfoView mTitleUserInfo;

    @IntentParam(name = "id")
    String newsId;

    @IntentParam(name = "ts")
    String timestamp;

    /**
     * Puts only "id", so timestamp stays null on this route. FLAG_ACTIVITY_NEW_TASK lets a
     * non-activity context, such as an application context, start the screen.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, DynamicDetialActivity.class);
        intent.putExtra("id", id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // Tracing starts before super.onCreate, so the whole creation, fragment setup included,
        // falls inside the trace that exitMethod closes.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setLayout(R.layout.news_dynamicdetial_activity);
        // newsId has to be filled before this line, or the fragment receives null; the second
        // argument is a fixed literal, not the timestamp field.
        replaceFragment(R.id.content, DynamicDetialFragment.newInstance(newsId, "20180704"));

        NBSTraceEngine.exitMethod();
    }

    public void setTitleAlpha(float alpha) {
        mTitleUserInfo.setAlpha(alpha);
    }

    public void setUserInfo(UserInfo userInfo) {
        mTitleUserInfo.setUserInfo(userInfo, true);
    }

    public void onFocusChanged(NewsEvent.NewsFocusChangeEvent focusChangeEvent) {
        mTitleUserInfo.handleFocusChange(focusChangeEvent);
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

/*
 * Page that hosts one PointCpFragment in rl_container and is started with "id" and "collectionId"
 * extras, which the router injector also copies into fields. The fragment is built from the extras
 * only on a fresh start; after recreation the restored instance is looked up. Creation reports an
 * event with the point id, the screen stays on only while resumed, and orientation changes and the
 * landscape back key go to ListVideoPlayManager. Each lifecycle method is wrapped with the tracing
 * calls.
 */
package com.ralvadex.news.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.ralvadex.data.Eventor;
import com.ralvadex.lib.player.list.ListVideoPlayManager;
import com.ralvadex.news.R;
import com.ralvadex.news.base.BaseNewsFragmentActivity;
import com.ralvadex.news.fragment.PointCpFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;

import java.util.HashMap;

/**
 * 点位视频联播页面
 */
@ActivityRouter(path = "news/pointVideoList",
        desc = "点位视频联播", app = "draronoApp")
@NBSInstrumented
public class PointCpActivity extends BaseNewsFragmentActivity {
    /**
     * Filled from the extra of the same name by the generated param injector.
     */
    @IntentParam(name = "id")
    String pointId;
    @IntentParam(name = "collectionId")
    String collectionId;
    public NBSTraceUnit traceUnit;
    private PointCpFragment fragment;

    /**
     * Puts only "id" and "collectionId", so onCreate passes null as videoId and false as
     * normalVideo to the fragment.
     */
    public static void start(Context context, String pointId, String collectionId) {
        Intent intent = new Intent(context, PointCpActivity.class);
        intent.putExtra("id", pointId);
        intent.putExtra("collectionId", collectionId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_activity_continuous_play);
        setTitleBack(Color.BLACK, false);
        // The fragment gets the Intent's id, videoId, collectionId and normalVideo extras.
        if (savedInstanceState == null) {
            fragment = PointCpFragment.newInstance(getIntent().getStringExtra("id"), getIntent().getStringExtra("videoId"),
                    getIntent().getStringExtra("collectionId"), getIntent().getBooleanExtra("normalVideo", false));
            getSupportFragmentManager().beginTransaction().add(R.id.rl_container, fragment).commit();
        } else {
            // After recreation the fragment manager has already restored the fragment, so it is
            // fetched by container id rather than added a second time.
            fragment = (PointCpFragment) getSupportFragmentManager().findFragmentById(R.id.rl_container);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Holds the activity's enter transition until startPostponedEnterTransition is called;
            // this runs on API 21 and above only.
            postponeEnterTransition();
        }

        HashMap<String, Object> map = new HashMap<>();
        // Reports the field value with a fixed dtype of car_video; a null pointId is sent as null.
        map.put("pid", pointId);
        map.put("dtype", "car_video");
        Eventor.report(map);

        // Closes the trace opened by startTracing at the top of onCreate.
        NBSTraceEngine.exitMethod();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Added here and cleared in onPause, so the screen stays on only while this page is in the
        // foreground.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ListVideoPlayManager.getInstance().onOrientationChanged(newConfig.orientation);
        // The flag starts false and changes only here, so it reflects the last orientation
        // reported to this method.
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;

    }

    private boolean isLandscape;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always reports handled. In landscape it goes to the player manager instead of
        // closing the page, and in portrait it finishes the activity; other keys use the default
        // handling.
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isLandscape) {
                ListVideoPlayManager.getInstance().onKeyDown(keyCode, event);
            } else {
                finish();
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // Tells the state monitor before the superclass runs, and onStop does the same for the
        // stopped event.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}

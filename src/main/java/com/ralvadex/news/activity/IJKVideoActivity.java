/*
 * Video player screen. start() passes a url, onCreate binds the layout and hands videoUrl to a
 * BpVideoView, and onDestroy releases the player. Orientation changes and the back key are
 * forwarded to the view, with CommonTools.shouldExitOnBack deciding whether back closes the screen
 * instead. The remaining overrides report lifecycle callbacks to the NetworkBench agent.
 */
package com.ralvadex.news.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.BindView;

import com.ralvadex.lib.player.detail.BpVideoView;
import com.ralvadex.libcommon.tools.CommonTools;
import com.ralvadex.news.R;
import com.ralvadex.news.base.BaseNewsFragmentActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;

@NBSInstrumented
public class IJKVideoActivity extends BaseNewsFragmentActivity {

    public static final String URL_TAG = "url_tag";
    public NBSTraceUnit _nbs_trace;

    /**
     * Read under the "url" key, the same key start() writes; it must be set before onCreate
     * reaches playVideo.
     */
    @IntentParam(name = "url")
    String videoUrl;

    @BindView(R.id.bp_video)
    BpVideoView mBpView;

    /**
     * Opens the player for the given video url.
     */
    public static void start(Context context, String url) {
        // No FLAG_ACTIVITY_NEW_TASK is set, so context should be an activity; Android can reject
        // starting an activity from other contexts without that flag.
        Intent intent = new Intent(context, IJKVideoActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_activity_ikjvideo);

        prepare();
        playVideo();
        NBSTraceEngine.exitMethod();
    }

    private void prepare() {
    }

    private void playVideo() {
        // If the view was never bound, nothing plays and no error is raised.
        if (mBpView != null) {
            mBpView.play(videoUrl);
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releasing before super.onDestroy frees the player while the bound view is still
        // reachable.
        if (mBpView != null) {
            mBpView.release();
        }

        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes newConfig.orientation, a Configuration.ORIENTATION_* constant, on to the player.
        mBpView.onOrientationChanged(newConfig.orientation);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled. When shouldExitOnBack is false the key goes to the player;
        // otherwise onBackPressed runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!CommonTools.shouldExitOnBack()) {
                mBpView.onKeyDown(keyCode, event);
            } else {
                onBackPressed();
            }
        }
        // Returns false for every key, so no key event is reported as consumed, and non-back keys
        // get no handling here.
        return false;
    }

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
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }
}

/*
 * Plays one video URL full-width in a 16:9 player centred on screen, with a back button and an
 * action bar that hides in landscape. launch puts the URL in the "videoUrl" extra, which fills
 * videoUrl. onCreate then requests full screen, inflates the layout, and initView sizes the player
 * and starts playback. Orientation changes switch the player's full-screen mode and the action bar
 * together. The back key is routed by orientation, and onDestroy releases the player. The other
 * lifecycle overrides only wrap the superclass calls with tracing instrumentation.
 */
package com.ralvadex.news.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ralvadex.lib.player.detail.BpVideoView;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.base.BaseNewsFragmentActivity;
import com.ralvadex.news.untils.ImageUrlUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;

@NBSInstrumented
@ActivityRouter(path = "news/openAdVideo", description = "视频播放页", module = "draronoApp")
public class VideoPlayActivity extends BaseNewsFragmentActivity {
    public static final String urlTag = "url_tag";

    @BindView(2131493464)
    ImageView mActionBackIv;

    @BindView(2131492874)
    RelativeLayout mActionLayout;

    @BindView(2131492985)
    BpVideoView mBpView;

    @IntentParam(name = "videoUrl")
    String videoUrl;

    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("videoUrl", url);
        context.startActivity(intent);
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before any other work, so everything up to activityCreateEndIns is
        // measured, setContentView and initView included.
        NBSTraceEngine.startTracing(getClass().getName());
        // Full screen is requested before super.onCreate and setContentView, so it is in place
        // before any content view is installed.
        setFullScreen();
        super.onCreate(bundle);
        setContentView(R.layout.news_activity_ikjvideo);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        // The player starts in non-full-screen mode. Only onConfigurationChanged turns full-screen
        // mode on, when the device goes to landscape.
        this.mBpView.setFullScreenMode(false);
        setTransparent(false);
        int width = ImageUrlUtils.getScreenWidth(this);
        // 16:9 player, as wide as the screen
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, (width / 16) * 9);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.mBpView.setLayoutParams(layoutParams);
        this.mBpView.playUrl(this.videoUrl);
        this.mActionBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The on-screen back button goes through onBackPressed, the same call a portrait
                // back key makes.
                VideoPlayActivity.this.onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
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
        // The null check keeps onDestroy from throwing when the player view was never bound. The
        // player is released before super.onDestroy runs.
        if (this.mBpView != null) {
            this.mBpView.release();
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // landscape: hide the action bar and go full screen
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.mBpView.setFullScreenMode(true);
            this.mActionLayout.setVisibility(View.GONE);
        } else {
            this.mActionLayout.setVisibility(View.VISIBLE);
            this.mBpView.setFullScreenMode(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // Back closes the page only in portrait. Otherwise the player gets the event instead
        // of the page closing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (DensityUtils2.isPortrait()) {
                onBackPressed();
            } else {
                this.mBpView.onKeyDown(keyCode, event);
            }
        }
        // Every key, including back, returns false, so no event is reported as consumed.
        return false;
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
        NBSAppInstrumentation.activityStartEndIns();
    }
}

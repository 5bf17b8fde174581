/*
 * Plays one video file, whose path arrives as the "path" intent extra, in a full-screen preview
 * that loops until it is closed. onCreate hands off to initPlayer, which builds a TXLivePlayer and
 * starts it through startPlay. The lifecycle callbacks then pause and resume the player using the
 * playStarted and needResume flags, and onDestroy tears it down through stopPlayer. The activity
 * is its own play listener, so the end-of-playback event comes back to onPlayEvent, which stops
 * and restarts the player. Most lifecycle methods also bracket the superclass call with
 * performance-instrumentation calls.
 */
package com.ralvadex.shortvideo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.shortvideo.R;
import com.ralvadex.shortvideo.base.InteractionActivity;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

@NBSInstrumented
public class PreviewActivity extends InteractionActivity implements ITXLivePlayListener {
    public NBSTraceUnit traceUnit;
    /**
     * Assigned by PreviewActivity_ViewBinding and set back to null by its unbind, which is why
     * onPlayEvent and onDestroy check it for null.
     */
    @BindView(2131493791)
    TXCloudVideoView mVideoView;
    private TXLivePlayConfig playConfig;
    private TXLivePlayer     player;

    private String videoPath;

    /**
     * Set only when the player's startPlay returned 0, and cleared by stopPlayer; onPause and
     * onResume touch the player only while it is true, so a missing path or a failed start makes
     * them skip the player.
     */
    private boolean playStarted;

    /**
     * Records that onPause paused the player, so onResume resumes only a pause it made itself and
     * then clears the flag.
     */
    private boolean needResume;

    /**
     * When true, onPause leaves playback running.
     */
    private boolean keepPlaying;

    /**
     * Launch helper: the string becomes the "path" extra that initPlayer reads.
     */
    public static void start(Context context, String str) {
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("path", str);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        NBSTraceEngine.startTracing(getClass().getName());
        setFullScreen();
        super.onCreate(bundle);
        setContentView(R.layout.interaction_preview_activity);
        setTitleBack(ResourceUtils.getColor(R.color.color_22), false);
        // initPlayer hands mVideoView to the player, so it runs after the layout is set.
        initPlayer();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initPlayer() {
        videoPath = getIntent().getStringExtra("path");
        // With no path, no player is created, so player stays null and playStarted stays false;
        // stopPlayer's null check then makes onDestroy harmless.
        if (videoPath == null) {
            ToastUtils.show("小视频地址错误");
            return;
        }
        player = new TXLivePlayer(this);
        playConfig = new TXLivePlayConfig();
        mVideoView.disableLog(true);
        startPlay();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        mVideoView.onResume();
        if (playStarted && needResume) {
            player.resume();
            needResume = false;
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.onPause();
        if (playStarted && !keepPlaying) {
            player.pause();
            needResume = true;
        }
    }

    @Override
    protected void onDestroy() {
        stopPlayer(true);
        if (mVideoView != null) {
            mVideoView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Returns false and leaves playStarted false when the player's startPlay reports a nonzero
     * code. The view and listener are set again on every call because stopPlayer removes the
     * listener before a loop restart.
     */
    private boolean startPlay() {
        player.setPlayerView(mVideoView);
        player.setPlayListener(this);
        player.enableHardwareDecode(false);
        player.setRenderRotation(0);
        player.setRenderMode(1);
        player.setConfig(playConfig);
        if (player.startPlay(videoPath, 6) != 0) {
            return false;
        }
        playStarted = true;
        return true;
    }

    protected void stopPlayer(boolean clearLastFrame) {
        if (player != null) {
            player.setPlayListener(null);
            player.stopPlay(clearLastFrame);
            playStarted = false;
        }
    }

    /**
     * Wired to the close view by PreviewActivity_ViewBinding; finishing leads to onDestroy, which
     * stops the player.
     */
    @OnClick({2131493542})
    public void onClickClose(View view) {
        finish();
    }

    @Override
    public void onPlayEvent(int event, Bundle bundle) {
        if (mVideoView != null) {
            mVideoView.setLogText(null, bundle, event);
        }
        // Only this error code and the end-of-play event get a reaction; every other event just
        // updates the view's log text.
        if (event == -2301) {
            ToastUtils.show("播放错误");
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            // playback reached the end: restart it so the preview loops
            stopPlayer(false);
            // stopPlayer(false) keeps the last frame on screen while startPlay reopens the same
            // videoPath.
            startPlay();
        }
    }

    /**
     * Network statistics are not used.
     */
    @Override
    public void onNetStatus(Bundle bundle) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        return super.onKeyDown(keyCode, event);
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

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}

/*
 * Plays one video full screen with a cover image, a play/pause button and a download button, and
 * hands the playback position back to the caller on exit. onCreate reads the intent extras and
 * sets up a looping TXVodPlayer with a disk cache. onResume starts playback after a short delay
 * the first time, and later resumes it unless the user paused it. Player events toggle the cover
 * and progress views, and the download button runs a VideoDownloader whose callbacks drive a
 * DownProgressFragment. Tapping the video or pressing back returns the current playback time under
 * "videoSeekTo".
 */
package com.ralvadex.interaction.forum.activity;

import presenter.DownloadCallback;
import presenter.VideoDownloader;
import presenter.VideoPlayConfig;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.ralvadex.data.Eventor;
import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.fragment.DownProgressFragment;
import com.ralvadex.interactionbase.activity.BaseInteractionActivity;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.drarono.root.image.ImageLoader;

import java.io.File;
import java.util.HashMap;

/**
 * 全屏观看视频
 */
@NBSInstrumented
public class ShortVideoActivity extends BaseInteractionActivity implements DownloadCallback, View.OnClickListener, ITXVodPlayListener {
    public static final String COVER_IMG = "cover_img";
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.forum_ijk_video)
    TXCloudVideoView mVideoView;
    @BindView(R.id.forum_iv_covert)
    ImageView mCovertIv;
    @BindView(R.id.forum_pb_sd)
    View mPbView;
    @BindView(R.id.forum_iv_down)
    View mDownIv;
    @BindView(R.id.forum_iv_video_play)
    ImageView mPlayIv;

    /**
     * Stays null when videoPath is empty, because setupPlayer returns before creating it; later
     * uses either check for null or run only when videoPath is non-empty.
     */
    private TXVodPlayer player;
    private String videoPath;
    private String downloadPath;
    private String coverPath;
    private String postId;
    /**
     * Start position read from "videoSeekTo" (0 if absent) and passed to setStartTime before the
     * first startPlay.
     */
    private float seekTo;
    private DownProgressFragment downProgressFragment;
    /**
     * Changed only by pausePlayback and resumePlayback; onPause sets paused but leaves this flag
     * as it was.
     */
    private boolean playing;
    private boolean paused;
    /**
     * True when the last play-button tap paused playback, so onResume does not restart a video the
     * user stopped.
     */
    private boolean pausedByUser;
    /**
     * Kept so onDestroy can cancel the delayed first start if the activity is destroyed within the
     * delay.
     */
    private Runnable startPlayRunnable;

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_short_video_activity;
    }

    /**
     * The parameters come in a different order here than in createIntent (download before cover
     * here, cover before download there); the call reorders them to match createIntent.
     */
    public static void start(Activity activity, String videoPath, String downloadPath, String coverPath, String postId, float seekTo, int requestCode) {
        activity.startActivityForResult(createIntent(activity, videoPath,coverPath,downloadPath,postId, seekTo), requestCode);
    }

    public static Intent createIntent(Activity activity, String videoPath,String coverPath,String downloadPath,String postId, float seekTo) {
        Intent intent = new Intent(activity, ShortVideoActivity.class);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("videoCovertPath", coverPath);
        intent.putExtra("videoDownloadPath", downloadPath);
        intent.putExtra("videoSeekTo", seekTo);
        intent.putExtra("postId", postId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // readIntentExtras must run first, because setupPlayer and the page parameters below use
        // the fields it sets.
        readIntentExtras();
        setupPlayer();
        setTitleBack(DensityUtils2.getColor(R.color.forum_c_000000), false);
        // Attaches the post id and a "post" data type as page-level parameters through
        // Eventor.putPageParams.
        HashMap<String, Object> params = new HashMap<>();
        params.put("pid", postId);
        params.put("dtype", "post");
        Eventor.putPageParams(params);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void readIntentExtras() {
        if (getIntent() != null) {
            videoPath = getIntent().getStringExtra("videoPath");
            coverPath = getIntent().getStringExtra("videoCovertPath");
            downloadPath = getIntent().getStringExtra("videoDownloadPath");
            seekTo = getIntent().getFloatExtra("videoSeekTo", 0);
            postId = getIntent().getStringExtra("postId");
        }
    }

    private void setupPlayer() {
        // With no video path nothing is set up: no click listeners, no player and no cover image.
        // Back still closes the screen, returning RESULT_OK without a position.
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }

        mVideoView.setOnClickListener(this);
        mDownIv.setOnClickListener(this);
        mPlayIv.setOnClickListener(this);
        player = new TXVodPlayer(this);
        TXVodPlayConfig playConfig = new TXVodPlayConfig();
        VideoPlayConfig playerConfig = VideoPlayConfig.getInstance();
        // 缓存目录
        File cacheDir = getCacheDir();
        if (cacheDir != null) {
            // Cached video goes to a "video_cache" folder under the app's cache directory, capped
            // at VideoPlayConfig's item count; if getCacheDir returns null the player keeps its
            // default cache settings.
            playConfig.setCacheFolderPath(cacheDir.getAbsolutePath() + File.separator + "video_cache");
            playConfig.setMaxCacheItems(playerConfig.maxCacheItems);
        }
        player.setConfig(playConfig);
        // 画面渲染模式
        player.setRenderMode(playerConfig.renderMode);
        // 循环播放
        player.setLoop(true);

        player.setPlayerView(mVideoView);
        // Play events from the player are delivered to onPlayEvent below.
        player.setVodListener(this);

        ImageLoader.load(coverPath).into(mCovertIv);
        new EventTracker.EventBuilder()
                .eventName("xiaoshipinxiazai")
                .dataType("post")
                .dataId(postId)
                .type(Eventor.Type.CONTENT)
                .build()
                .send();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // The first resume, when paused is still false, shows the progress view and starts
        // playback 100 ms later from seekTo. After onPause has set paused, a resume continues
        // playback only if the user did not pause. Example: the user taps pause, leaves the app
        // and returns, and the video stays paused.
        if (!TextUtils.isEmpty(videoPath)) {
            if (paused) {
                if (!pausedByUser) {
                    resumePlayback();
                }
            } else {
                mPbView.setVisibility(View.VISIBLE);
                mPbView.postDelayed(startPlayRunnable = new Runnable() {
                    @Override
                    public void run() {
                        player.setStartTime(seekTo);
                        player.startPlay(videoPath);
                    }
                }, 100);
            }
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        // Every onPause sets paused, which moves onResume from the start path to the resume path;
        // the play icon is not updated here.
        super.onPause();
        if (player != null) {
            player.pause();
            paused = true;
        }
    }

    @Override
    protected void onDestroy() {
        // The pending first start is removed before anything else, so it cannot call startPlay on
        // the player that is stopped below.
        if (mPbView != null && startPlayRunnable != null) {
            mPbView.removeCallbacks(startPlayRunnable);
        }
        super.onDestroy();
        // Both teardown steps are null-checked because setupPlayer may have returned before
        // creating the player.
        if (player != null) {
            player.stopPlay(true);
        }
        if (mVideoView != null) {
            mVideoView.stop(true);
            mVideoView.onDestroy();
        }
    }

    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle param) {
        // Only these three event codes change the UI and all others are ignored; the cover is
        // hidden only while both views are still bound.
        if (event == 2003) {
            if (this.mCovertIv != null && this.mPbView != null) {
                this.mCovertIv.setVisibility(View.GONE);
                this.mPbView.setVisibility(View.GONE);
            }
        } else if (event == 2007) {
            if (this.mPbView != null) {
                mPbView.setVisibility(View.VISIBLE);
            }
        } else if (event == 2014) {
            if (this.mPbView != null) {
                mPbView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view,this);
        final int viewId = view.getId();
        // Tapping the video itself leaves the screen the same way back does.
        if (viewId == R.id.forum_ijk_video) {
            finishWithSeekResult();
        } else if (viewId == R.id.forum_iv_down) {
            downloadVideo();
            //视频下载
        } else if (viewId == R.id.forum_iv_video_play) {
            // Decision on a play-button tap: if the player reports playing, pause and mark it
            // user-paused; otherwise, if paused, resume; otherwise, if the playing flag is set,
            // pause. If none holds, only pausedByUser is cleared. Example: a tap during the 100 ms
            // before startPlay finds isPlaying, paused and playing all false, so nothing is
            // started.
            if (player != null) {
                if (player.isPlaying()) {
                    pausePlayback();
                    pausedByUser = true;
                } else {
                    if (paused) {
                        resumePlayback();
                        pausedByUser = false;
                    } else {
                        if (playing) {
                            pausePlayback();
                            pausedByUser = true;
                        } else {
                            pausedByUser = false;
                        }
                    }
                }
            }
            // The tracking click is sent on every play-button tap, even when there is no player.
            new EventTracker.EventBuilder()
                    .clickName("zanting")
                    .dataType("small_video")
                    .dataId(postId)
                    .build()
                    .send();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Keeps the paused and playing flags and the button icon in step; the play icon is shown while
     * paused.
     */
    public void pausePlayback() {
        if (player != null) {
            player.pause();
            paused = true;
            playing = false;
            if (mPlayIv != null) {
                mPlayIv.setImageResource(R.drawable.interaction_forum_video_play);
            }
        }
    }

    /**
     * Opposite of pausePlayback: clears paused, sets playing and shows the pause icon.
     */
    public void resumePlayback() {
        if (player != null) {
            player.resume();
            paused = false;
            playing = true;
            if (mPlayIv != null) {
                mPlayIv.setImageResource(R.drawable.interaction_forum_video_pause);
            }
        }
    }

    private void downloadVideo() {
        // Nothing happens when no download path was passed; otherwise the downloader reports back
        // through onStart2, onProgress, onSuccess and onFailure.
        if (!TextUtils.isEmpty(downloadPath)) {
            VideoDownloader videoDownloader = new VideoDownloader();
            videoDownloader.download(downloadPath, this);
            EventTracker.reportClick("xiaoshipinxiazai", postId, "post");
        }
    }

    @Override
    public void onBackPressed() {
        finishWithSeekResult();
    }

    /**
     * Returns the current position under the same "videoSeekTo" key that createIntent uses for the
     * start position, so the caller can continue from there. With no player, the result is
     * RESULT_OK without that extra.
     */
    private void finishWithSeekResult() {
        Intent intent = new Intent();
        if (player != null) {
            // 返回播放位置给页面
            intent.putExtra("videoSeekTo", player.getCurrentPlaybackTime());
        }
        setResult(Activity.RESULT_OK, intent);
        ActivityCompat.finishAfterTransition(this);
    }

    @Override
    public void onStart2() {
        // Each download creates a new fragment, and the progress callbacks reach only the latest
        // one.
        showDownProgressFragment();
    }

    @Override
    public void onProgress(int progress) {
        if (downProgressFragment != null) {
            // Progress updates use state 0; onSuccess passes 1 and onFailure passes 2, each with
            // progress 0.
            downProgressFragment.setDownloadState(progress, 0);
        }
    }

    @Override
    public void onSuccess(String path) {
        if (downProgressFragment != null) {
            downProgressFragment.setDownloadState(0, 1);
        }
        if (mDownIv != null) {
            // The fragment is dismissed a second later so the final state stays visible.
            // dismissAllowingStateLoss avoids an exception if the activity has already saved its
            // state. The media scan below runs only while mDownIv is still bound.
            mDownIv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (downProgressFragment != null) {
                        downProgressFragment.dismissAllowingStateLoss();
                    }
                }
            }, 1000);
            scanMediaFile(path);
        }
    }

    @Override
    public void onFailure(String failureInfo) {
        if (downProgressFragment != null) {
            downProgressFragment.setDownloadState(0, 2);
        }
        if (mDownIv != null) {
            mDownIv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (downProgressFragment != null) {
                        downProgressFragment.dismissAllowingStateLoss();
                    }
                }
            }, 1000);
        }
    }

    private void showDownProgressFragment() {
        downProgressFragment = DownProgressFragment.newInstance();
        downProgressFragment.show(getSupportFragmentManager(), "downProgressFragment");
    }

    private void scanMediaFile(String fullFileName) {
        File file = new File(fullFileName);
        Uri seourceUri = Uri.fromFile(file);
        Intent scannerIntent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, seourceUri);
        // Broadcasting ACTION_MEDIA_SCANNER_SCAN_FILE for the saved file asks the system media
        // scanner to index it so it shows up in media apps.
        sendBroadcast(scannerIntent);
    }

    /**
     * This and the lifecycle overrides below wrap the superclass call in the instrumentation
     * agent's hooks without adding behavior.
     */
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

/*
 * Runs the preprocessing step between picking or recording a short video and editing it. It shows
 * a progress dialog while the Tencent UGC editor processes the file and extracts thumbnails, then
 * makes sure a cover image exists and hands every launch parameter on to EditerActivity. The three
 * static starters all go through launchIntent, and loadIntentExtras reads those extras back in
 * onCreate. onCreate loads the file into a TXVideoEditer and shares it through the
 * VideoEditorManager singleton. A worker thread then reads the video info and posts to
 * ProcessHandler, which calls processVideo on the main thread. Progress and completion arrive
 * through the listener callbacks and are moved onto the UI thread, while FinishHandler polls
 * processComplete every DELAY_MS.
 */
package com.ralvadex.shortvideo.activity;

import presenter.FileUtils2;
import presenter.IoUtils;
import presenter.RecordSession;
import presenter.VideoLogger;
import presenter.VideoRecordReleaser;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.shortvideo.R;
import com.ralvadex.shortvideo.base.BaseUGCActivity;
import com.ralvadex.shortvideo.editor.VideoEditorManager;
import com.ralvadex.shortvideo.editor.VideoWorkProgressFragment;
import com.ralvadex.shortvideo.editor.common.TCConfirmDialog;
import com.ralvadex.shortvideo.model.BgmInfo;
import com.ralvadex.interaction.model.ClosePublishActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.tencent.ugc.TXVideoInfoReader;
import com.drarono.library.ylog.YLog;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Registers itself as the editor's process listener in startVideoProcess, and onDestroy clears
 * that listener again so late callbacks no longer reach this instance.
 */
@NBSInstrumented
public class PreprocessActivity extends BaseUGCActivity implements View.OnClickListener,
        TXVideoEditer.TXVideoProcessListener {
    private static final String LOG_TAG = "TCVideoPreActivity";
    private static final int CHANNEL_COUNT = 2;
    public static final int THUMBNAIL_COUNT = 6;
    /**
     * Fragment-manager tag used when the progress dialog is shown.
     */
    public static final String WORK_PROGRESS_TAG = "work_progress_tag";
    /**
     * Interval, in milliseconds, between FinishHandler polls of processComplete.
     */
    private static final long DELAY_MS = 3000;

    public NBSTraceUnit traceUnit;

    private CallStateListener phoneStateListener;
    private String videoPath; // 原视频
    private String coverPath; // 视频截图
    private BgmInfo bgmInfo;
    private TXVideoEditer videoEditer; // 腾讯UGC对象
    // 视频类型
    private int videoType;
    private boolean finished;
    private Handler finishHandler;

    private VideoWorkProgressFragment progressFragment; // 转码进度对话框
    private Thread processThread;
    private ProcessHandler workHandler;

    /**
     * Set by startProcessing and cleared on the UI thread in onProcessComplete, so a second start
     * message cannot run processVideo twice.
     */
    private boolean processing; // 转码过程中
    /**
     * Written on the editor's callback thread in onProcessComplete and read by FinishHandler on
     * the main thread.
     */
    private boolean processComplete; // 是否转码完成
    private float progress; // 转码进程

    private int recordFrom = 0;

    private long draftId = -1;
    private int draftFlag = -1;
    private String musicUrl; // 音乐地址
    private int musicId = -1;
    private int resolution = -1;
    /**
     * Read from the "video_music_form_draft" extra; only startFromDraft passes true.
     */
    private boolean fromDraft = false; // 是否来自草稿
    private String draftData = null;
    /**
     * Copied from RecordSession.limitReached when the extras are loaded.
     */
    private boolean useMusicFlag = false;
    private String recordSerialName;
    private String recordSerialId;
    private String recordVideoTitle;
    // 音乐封面图片地址
    private String musicImageUrl;


    /**
     * Returns without launching when the media is null (log only), has an unusable duration, or
     * points to a missing file (toast). musicPath travels in the musicImageUrl slot, with no
     * cover, no draft data and type 4.
     */
    public static void startWithMedia(Context context, LocalMedia video, String musicPath, int musicId,
                              String musicUrl, boolean fromDraft, int recordFrom, String recordSerialName, String recordSerialId
            , String recordVideoTitle, BgmInfo currentMusicInfo) {
        if (video == null) {
            YLog.e(LOG_TAG, "select file null");
            return;
        }
        if (isInvalidMedia(video)) {
            ToastUtils.show(DensityUtils2.getString(R.string.video_file_error));
            return;
        }
        File file = new File(video.getPath());
        if (!file.exists()) {
            ToastUtils.show(DensityUtils2.getString(R.string.file_isnot_exist));
            return;
        }

        boolean useMusic = false;
        launchIntent(context, musicPath, video.getPath(), null, musicId, musicUrl, currentMusicInfo, useMusic, null, -1, -1, -1,
                4, recordFrom, recordSerialName, recordSerialId, recordVideoTitle);
    }

    /**
     * Passes useMusic = true, so the activity's fromDraft becomes true. recordFrom comes from
     * RecordSession.recordStatus, and draftFlag and resolution are sent as -1.
     */
    public static void startFromDraft(Context context, String videoPath, String coverPath, String draftData, long draftId,
                                      int musicId, BgmInfo musicInfo) {
        String musicUrl = null;
        boolean useMusic = true;
        launchIntent(context, null, videoPath, coverPath, musicId, musicUrl, musicInfo, useMusic, draftData, draftId, -1, -1,
                4, RecordSession.getInstance().recordStatus, null, null, null);
    }

    public static void startFromRecord(Context context, String videoPath, int resolution, String coverPath, long draftId,
                                       String draftData, int recordFrom, String recordSerialName, String recordSerialId,
                                       String recordVideoTitle, int musicId, String musicImageUrl, BgmInfo musicInfo, int videoDraftFlag) {
        String musicUrl = musicInfo != null ? musicInfo.getPath() : null;
        // Because this resets the shared flag before launching, loadIntentExtras reads false into
        // useMusicFlag on this path unless something sets the flag in between.
        RecordSession.getInstance().limitReached = false;
        boolean useMusic = false;
        launchIntent(context, musicImageUrl, videoPath, coverPath, musicId, musicUrl, musicInfo, useMusic, draftData, draftId, videoDraftFlag, resolution,
                3, recordFrom, recordSerialName, recordSerialId, recordVideoTitle);
    }

    /**
     * Each key here is matched verbatim, spelling included, by loadIntentExtras. Changing a key on
     * one side only makes that field fall back to its default there.
     */
    private static void launchIntent(Context context, String musicImageUrl, String videoPath, String coverPath, int musicId, String musicUrl,
                                     BgmInfo musicInfo, boolean useMusic, String draftData, long draftId, int videoDraftFlag, int resolution,
                                     int videoType, int recordFrom, String recordSerialName, String recordSerialId, String recordVideoTitle) {
        Intent intent = new Intent(context, PreprocessActivity.class);
        intent.putExtra("current_music_image_url", musicImageUrl);
        intent.putExtra("key_video_editer_path", videoPath);
        intent.putExtra("coverpath", coverPath);
        intent.putExtra("curent_music_id", musicId);
        intent.putExtra("current_music_music_url", musicUrl);
        intent.putExtra("curent_music_bgm_info", musicInfo);
        intent.putExtra("video_music_form_draft", useMusic);
        intent.putExtra("draft_data", draftData);
        intent.putExtra("draft_id", draftId);
        intent.putExtra("video_draft_flag", videoDraftFlag);
        intent.putExtra("resolution", resolution);
        intent.putExtra("type", videoType);
        intent.putExtra("videoRecordFrom", recordFrom);
        intent.putExtra("record_serial_name", recordSerialName);
        intent.putExtra("record_serial_id", recordSerialId);
        intent.putExtra("record_video_title", recordVideoTitle);

        context.startActivity(intent);
    }

    private static boolean isInvalidMedia(LocalMedia localMedia) {
        // The retriever probe runs only when getDuration() is 0. A file that cannot be opened, has no
        // duration, or has duration 0 counts as invalid.
        if (localMedia.getDuration() == 0) {
            // Opens, reads and releases the retriever; a file that cannot be opened gives "0".
            String duration = FileUtils2.getVideoLength(localMedia.getPath());
            if (TextUtils.isEmpty(duration)) {
                return true;
            } else {
                // A numeric string such as "0" gives 0 and counts as invalid; any nonzero number
                // passes. This branch only runs when the picker reported a zero duration.
                return Integer.valueOf(duration) == 0;
            }
        }
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setTitleBack(DensityUtils2.getColor(R.color.color_22), false);
        // Runs before setVideoEditer, setPlaybackRate and the thumbnail addFrame calls, so all of
        // this session's writes go to a manager that was just reset.
        VideoEditorManager.getInstance().reset();
        loadIntentExtras();

        if (TextUtils.isEmpty(videoPath)) {
            ToastUtils.show(R.string.unknow_error);
            finish();
        }

        // 实例化视频编辑器TXVideoEditer，开始预处理工作。
        videoEditer = new TXVideoEditer(this);

        VideoRecordReleaser.releaseEditer(videoEditer);
        YLog.d("ChooseActivity", "new TXVideoEditer");

        // A nonzero return means the editor did not accept the file. Each listed code gets its own
        // toast, any other nonzero code gets the generic one, and the page finishes.
        int ret = videoEditer.setVideoPath(videoPath);
        if (ret != 0) {
            if (ret == -100003) {
                ToastUtils.show("视频预处理失败\", \"不支持的视频格式");
            } else if (ret == -1004) {
                ToastUtils.show("视频预处理失败\", \"暂不支持非单双声道的视频格式");
            } else if (ret == -100001) {
                ToastUtils.show("视频未找到，请检查是否被删除");
            } else {
                ToastUtils.show("视频预处理失败！");
            }
            finish();
            // Closes the create trace opened by startTracing, because the early return skips the
            // call at the end of onCreate.
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        YLog.d("ChooseActivity", "setVideoPath");
        TXVideoEditConstants.TXVideoInfo videoInfo = TXVideoInfoReader.getInstance().getVideoFileInfo(videoPath);
        VideoEditorManager editorInstance = VideoEditorManager.getInstance();
        if (videoInfo != null) {
            // Stores width over height as a float. For example, 1280x720 gives 1.777, which
            // integer division would have cut to 1. startVideoProcess uses this ratio to size the
            // thumbnails.
            editorInstance.setPlaybackRate((float) videoInfo.width / videoInfo.height);
        }
        editorInstance.setVideoEditer(videoEditer);

        // Must run before the show call below, because this is where the fragment is created.
        showProgressFragment();
        // 注册电话监听事件
        registerPhoneListener();
        progressFragment.show(getSupportFragmentManager(), WORK_PROGRESS_TAG);
        finishHandler = new FinishHandler(this);
        // Polls every DELAY_MS (3000 ms) until processComplete is set. A failed result leaves it
        // unset, so in that case the page stays until the error dialog is confirmed.
        finishHandler.sendEmptyMessageDelayed(0, DELAY_MS);
        // Assigned before the thread starts because VideoInfoLoader.run posts through
        // activity.workHandler. It is built on the main thread, so its messages are handled there.
        workHandler = new ProcessHandler(this);
        processThread = new Thread(new VideoInfoLoader(this));
        processThread.start();

        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 加载页面传递的参数
     */
    private void loadIntentExtras() {
        Intent intent = getIntent();
        musicImageUrl = intent.getStringExtra("current_music_image_url");
        videoPath = intent.getStringExtra("key_video_editer_path");
        coverPath = intent.getStringExtra("coverpath");
        musicId = intent.getIntExtra("curent_music_id", -1);
        musicUrl = intent.getStringExtra("current_music_music_url");
        bgmInfo = (BgmInfo) intent.getSerializableExtra("curent_music_bgm_info");
        fromDraft = intent.getBooleanExtra("video_music_form_draft", false);
        draftData = intent.getStringExtra("draft_data");
        draftId = intent.getLongExtra("draft_id", -1);
        draftFlag = intent.getIntExtra("video_draft_flag", -1);
        resolution = intent.getIntExtra("resolution", -1);
        videoType = intent.getIntExtra("type", 4);
        recordFrom = intent.getIntExtra("videoRecordFrom", 0);
        recordSerialName = intent.getStringExtra("record_serial_name");
        recordSerialId = intent.getStringExtra("record_serial_id");
        recordVideoTitle = intent.getStringExtra("record_video_title");
        useMusicFlag = RecordSession.getInstance().limitReached;
    }

    /**
     * 显示进度框
     */
    private void showProgressFragment() {
        // The fragment is built once; later calls only reset its progress to 0.
        if (progressFragment == null) {
            progressFragment = VideoWorkProgressFragment.newInstance(DensityUtils2.getString(R.string.publish_video_pre_process));
            progressFragment.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    pauseProcessing();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        progressFragment.setProgress(0);
    }

    /**
     * 开始转码
     */
    private void startProcessing() {
        // Ignores repeat calls while a run is in progress.
        if (processing)
            return;
        processing = true;
        startVideoProcess();
    }

    /**
     * 开始转码
     */
    private void startVideoProcess() {
        progressFragment.setProgress(0);
        // The listener is attached before processVideo so that the first progress and completion
        // callbacks reach this activity.
        videoEditer.setVideoProcessListener(this);

        TXVideoEditConstants.TXThumbnail thumbnail = new TXVideoEditConstants.TXThumbnail();
        thumbnail.count = THUMBNAIL_COUNT;

        VideoEditorManager editorInstance = VideoEditorManager.getInstance();
        // For landscape or square video the height is a quarter of the screen height and the width
        // follows the ratio. On a 1920-pixel-high screen with ratio 1.777 that gives 853x480.
        // Portrait video instead uses a quarter of each screen side, so a 1080x1920 screen gives
        // 270x480.
        int videoViewWidth = DensityUtils2.getScreenHeight() / 4;
        if (editorInstance.getPlaybackRate() >= 1) {
            thumbnail.width = (int) (videoViewWidth * editorInstance.getPlaybackRate());
            thumbnail.height = videoViewWidth;
        } else {
            thumbnail.width = DensityUtils2.getScreenWidth() / 4;
            thumbnail.height = DensityUtils2.getScreenHeight() / 4;
        }
        videoEditer.setThumbnail(thumbnail);
        // 设置缩略图回调，把回调的关键帧添加到VideoEditorManager的缩略图列表中
        videoEditer.setThumbnailListener(new ThumbnailCallback());

        // Starts the work. Results come back only through onProcessProgress, onProcessComplete and
        // the thumbnail listener.
        videoEditer.processVideo();
    }

    /**
     * Without a super call, Back does nothing, so the page closes only through one of the finish()
     * calls.
     */
    @Override
    public void onBackPressed() {
        // 取消后退
    }

    /**
     * 缩略图处理回调
     */
    private static class ThumbnailCallback implements TXVideoEditer.TXThumbnailListener {

        /**
         * Stores each frame in the singleton under its timestamp; the index is not used. Being
         * static, the callback holds no reference to the activity.
         */
        @Override
        public void onThumbnail(int index, long timeMs, Bitmap bitmap) {
            VideoEditorManager.getInstance().addFrame(timeMs, bitmap);
        }
    }

    /**
     * Receives the result of VideoInfoLoader on the main thread. It holds the activity weakly so
     * that a queued message does not keep a destroyed page alive.
     */
    private static class ProcessHandler extends Handler {
        static final int MSG_START = 0;
        static final int MSG_ERROR = -1;

        private WeakReference<PreprocessActivity> activityRef;

        ProcessHandler(PreprocessActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Null once the activity has been garbage-collected, in which case the message is
            // dropped.
            PreprocessActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                case MSG_START:
                    activity.startProcessing();
                    break;
                // Sent when no video info could be read: a toast is shown and the page closes.
                case MSG_ERROR:
                    ToastUtils.show(DensityUtils2.getString(R.string.not_support_lower_18));
                    activity.finish();
                    break;
            }
        }
    }

    /**
     * 获取视频信息线程
     */
    private static class VideoInfoLoader implements Runnable {

        private WeakReference<PreprocessActivity> activityRef;

        VideoInfoLoader(PreprocessActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            if (activityRef == null || activityRef.get() == null) return;
            PreprocessActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // Reads the info first and checks that the file exists afterwards, so an existing file
            // is read only once.
            TXVideoEditConstants.TXVideoInfo info = TXVideoInfoReader.getInstance().getVideoFileInfo(activity.videoPath);

            // When the file is not there yet, the loader waits 100 ms and reads once more. A
            // second failure still leaves info null, which leads to MSG_ERROR.
            if (!new File(activity.videoPath).exists()) {
                // 线程等待100毫秒，重试
                try {
                    Thread.sleep(100);
                    info = TXVideoInfoReader.getInstance().getVideoFileInfo(activity.videoPath);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Restores the interrupt flag that sleep cleared. info then keeps the value
                    // from the first read.
                    Thread.currentThread().interrupt();
                }
            }

            // Info is handed to the singleton before MSG_START, so processing starts with the
            // video info already set.
            if (info == null) {
                activity.workHandler.sendEmptyMessage(ProcessHandler.MSG_ERROR);
            } else {
                VideoEditorManager.getInstance().setVideoInfo(info);
                activity.workHandler.sendEmptyMessage(ProcessHandler.MSG_START);
            }
        }
    }

    /**
     * 定时检查转码是否完成，完成后关闭页面
     */
    private static class FinishHandler extends Handler {
        /**
         * Keeps rescheduling itself until processComplete is true and then finishes the page. It
         * holds the activity weakly.
         */
        WeakReference<PreprocessActivity> activityRef;

        public FinishHandler(PreprocessActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PreprocessActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Stops polling once the page is already finishing, for example after onPostExecute
            // has called finish().
            if (activity.isFinishing()) {
                return;
            }
            // After a successful result, the next tick can finish the page even if the cover task
            // in prepareCoverAndNavigate has not returned yet.
            if (activity.processComplete) {
                activity.finish();
            } else {
                sendEmptyMessageDelayed(0, DELAY_MS);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops call-state updates by re-listening with LISTEN_NONE on the same TelephonyManager
        // service.
        if (phoneStateListener != null) {
            TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }

        // Interrupts the info loader only while it is still alive. Dropping the reference lets the
        // thread object be collected.
        if (processThread != null && !processThread.isInterrupted() && processThread.isAlive()) {
            processThread.interrupt();
            processThread = null;
        }
        if (videoEditer != null) {
            // Detaches this activity so that callbacks arriving after destroy do not touch its
            // fields or fragment.
            videoEditer.setVideoProcessListener(null);
        }
    }

    @Override
    public void onProcessProgress(final float progressValue) {
        // The callback may come from an editor thread, so the fragment is updated on the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progress = progressValue;
                YLog.d(LOG_TAG, "onProcessProgress: progress = " + progressValue);
                // Converts the fraction to a percentage: 0.42 becomes 42.
                progressFragment.setProgress((int) (progressValue * 100f));
            }
        });
    }

    /**
     * Sets processComplete on the calling thread straight away, so FinishHandler sees success
     * before the UI runnable has run. A failed result leaves it false, which keeps the page open.
     */
    @Override
    public void onProcessComplete(final TXVideoEditConstants.TXGenerateResult result) {
        // 确认转码已经完成
        processComplete = result.retCode == TXVideoEditConstants.GENERATE_RESULT_OK;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Dismisses the dialog only while it is attached; otherwise dismiss() would act on
                // a fragment that is not in the manager.
                if (progressFragment != null && progressFragment.isAdded()) {
                    progressFragment.dismiss();
                }
                if (result.retCode == TXVideoEditConstants.GENERATE_RESULT_OK) {
                    // 准备封面后进入编辑页面
                    prepareCoverAndNavigate();

                } else {
                    // The dialog cannot be cancelled. Only onConfirm closes the page, and onCancel
                    // leaves it open.
                    TCConfirmDialog mConfirmDialog = TCConfirmDialog.newInstance("错误", result.descMsg, false,
                            "取消", "取消");
                    mConfirmDialog.setCancelable(false);
                    mConfirmDialog.setListener(new TCConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    mConfirmDialog.show(getSupportFragmentManager(), "confirm_dialog");
                    int error = result.retCode;
                    // Reports the failing retCode together with the message.
                    VideoLogger.reportEvent(PreprocessActivity.class, "onProcessComplete", 0, "预处理失败:" + error);
                }
                // Cleared on both outcomes, so startProcessing could run again after a failure.
                processing = false;
            }
        });
    }

    /**
     * 封面不存在时用视频封面图生成封面，然后进入编辑页面
     */
    private void prepareCoverAndNavigate() {

        // Cover lookup, decoding and JPEG writing run off the main thread, and the navigation in
        // onPostExecute runs back on it.
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // A cover passed in by the caller is reused as-is when its file exists.
                if (coverPath != null && new File(coverPath).exists()) {
                    return coverPath;
                } else {
                    // Each generated cover gets its own folder named after the current millisecond
                    // time under "finalvideos", so earlier covers are not overwritten.
                    String saveDir = FileUtils2.getDirPath(PreprocessActivity.this, "finalvideos") + File.separator
                            + System.currentTimeMillis();
                    File coverFolder = new File(saveDir);
                    if (!coverFolder.exists()) {
                        coverFolder.mkdirs();
                    }
                    File cover = new File(coverFolder, "thumbnail.jpg");
                    // The field is updated before anything is written. If the video is missing or
                    // empty, or the write fails, coverPath still points to this new path.
                    coverPath = cover.getAbsolutePath();

                    // Skips the extraction when the video path is empty or the file has size 0,
                    // and the method falls through to return null.
                    if (!TextUtils.isEmpty(videoPath) && FileUtils2.getFileSize(videoPath) > 0) {
                        TXVideoEditConstants.TXVideoInfo videoInfo = TXVideoInfoReader.getInstance().getVideoFileInfo(videoPath);
                        // The cover bitmap comes from the editor's file info. A null info or a
                        // null cover image returns null, and no file is written.
                        if (videoInfo == null) {
                            return null;
                        }
                        Bitmap bitmap = videoInfo.coverImage;
                        if (bitmap == null) {
                            return null;
                        }
                        FileOutputStream fileOutputStream = null;
                        try {
                            fileOutputStream = new FileOutputStream(cover);
                            // Written as JPEG at maximum quality 100. Write errors are only
                            // printed, and the path is still returned.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                            fileOutputStream.flush();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            IoUtils.closeQuietly(fileOutputStream);
                        }
                        return coverPath;
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(String localCover) {
                // Passes the coverPath field rather than localCover, so EditerActivity receives
                // the generated path even when the task returned null.
                EditerActivity.launch(PreprocessActivity.this, resolution, videoType, videoPath, coverPath,
                        musicId, musicImageUrl, musicUrl, fromDraft, draftId, draftFlag, draftData, useMusicFlag, recordFrom,
                        recordSerialName, recordSerialId, recordVideoTitle, bgmInfo);
                finish();
                // Only pages started through startFromDraft broadcast ClosePublishActivity on the
                // default EventBus.
                if (fromDraft) {
                    EventBus.getDefault().post(new ClosePublishActivity());
                }
                finished = true;
            }
        };
        task.execute();
    }

    /**
     * Holds the activity weakly and forwards call events to it while preprocessing runs.
     */
    static class CallStateListener extends PhoneStateListener {
        WeakReference<PreprocessActivity> activityRef;

        public CallStateListener(PreprocessActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            PreprocessActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // An incoming ringing call or an off-hook state calls pauseProcessing, and a return to
            // idle is ignored.
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                case TelephonyManager.CALL_STATE_RINGING:   // 来电时
                    activity.pauseProcessing();
                    break;
            }
        }
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
        // Leaving the foreground goes through the same pauseProcessing path as a phone call or a
        // tap on the progress dialog.
        pauseProcessing();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 注册通话监听
     */
    private void registerPhoneListener() {
        // Registers only once, and onDestroy unregisters the listener when it is non-null.
        if (phoneStateListener == null) {
            phoneStateListener = new CallStateListener(this);
            TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    private void pauseProcessing() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * This override and the onResume and onStart overrides only wrap the super call with the
     * instrumentation agent's begin and end hooks.
     */
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
}

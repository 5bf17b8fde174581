/*
 * Prepares a chosen video for editing and then hands it to the editor screen. The static start
 * validates the selection and packs it into an Intent. onCreate binds the path to a TXVideoEditer,
 * stores ratio and editer in the EditorManager singleton, shows a progress dialog and starts a
 * watchdog and a loader thread. The loader posts to VideoInitHandler, which starts processing with
 * six thumbnails. onProcessComplete either opens EditerActivity through launchEditor, which first
 * makes sure a cover JPEG exists, or shows an error dialog. Progress, watchdog and handler
 * callbacks all run on the main thread, so the progress fields they share are only touched there.
 */
package com.ralvadex.interaction.activity;

import fileutil.FileDeleter;
import presenter.FileUtils2;

import android.annotation.SuppressLint;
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

import com.ralvadex.interaction.R;
import com.ralvadex.interaction.base.InteractionActivity;
import com.ralvadex.interaction.editor.EditorManager;
import com.ralvadex.interaction.editor.VideoWorkProgressFragment;
import com.ralvadex.interaction.editor.common.TCConfirmDialog;
import com.ralvadex.interaction.model.ClosePublishActivity;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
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
import com.drarono.library.ylog.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * 短视频第一步：视频预处理界面
 */
@NBSInstrumented
public class PreprocessActivity extends InteractionActivity implements View.OnClickListener,
        TXVideoEditer.TXVideoProcessListener {

    private String musicImageUrl;
    private String videoPath;
    private String coverPath;
    private String musicUrl;

    private VideoWorkProgressFragment workProgressFragment;
    private TXVideoEditer videoEditer;

    /**
     * -1 means no music; it is also the default onCreate uses when the extra is absent, as it is
     * when start got -100.
     */
    private int musicId = -1;
    private int resolution = -1;
    private int type;

    private Thread loaderThread;
    private VideoInitHandler readyHandler;
    /**
     * Last processing fraction reported through onProcessProgress; the watchdog compares it with
     * lastProgress.
     */
    private float progress;
    /**
     * Starts at -1 so the first watchdog check can never match, even when progress is still 0.
     */
    private float lastProgress = -1;
    private Handler watchdogHandler;
    private boolean finished;
    /**
     * Set in onVideoReady and cleared at the end of onProcessComplete, so a second ready message
     * can't start a second processVideo run.
     */
    private boolean processing;
    private boolean musicFromDraft = false;
    private long draftId = -1;
    private int draftFlag = -1;
    private String draftData = null;
    private boolean fromBlume = false;

    private CallStateListener callStateListener;
    private int recordFrom;
    private String recordSerialName;
    private String recordSerialId;
    private String recordVideoTitle;

    private static final String WORK_PROGRESS_TAG = "work_progress_tag";


    /**
     * Interval between watchdog checks; a run that reports no new progress within two checks
     * closes the screen.
     */
    private static final long HANDLER_DELAY_MS = 3000;
    public static final int THUMBNAIL_COUNT = 6;
    private static final int CALL_STATE_OFFHOOK = 2;
    private static final String LOG_TAG = "TCVideoPreActivity";

    /**
     * Checks run in order: a null selection is only logged, then a zero-duration file and a
     * missing file each show a toast; any failure returns without starting anything. The extra
     * keys written here must stay identical to the ones onCreate reads.
     */
    public static void start(Context context, LocalMedia data, String current_music_image_url, int curent_music_id, String music_music_url, boolean fromBlume, int videoRecordFrom, String recordSerialName, String recordSerialId, String recordVideoTitle) {
        Intent starter = new Intent(context, PreprocessActivity.class);
        if (data != null) {
            if (isInvalidVideo(data)) {
                ToastUtils.show(ResourceUtils.getString(R.string.video_file_error));
                return;
            }
            if (!new File(data.getPath()).exists()) {
                ToastUtils.show(ResourceUtils.getString(R.string.file_isnot_exist));
                return;
            }
        } else {
            LogUtils.e(LOG_TAG, "select file null");
            return;
        }
        // -100 means no music was chosen, so none of the three music extras are written.
        if (curent_music_id != -100) {
            starter.putExtra("curent_music_id", curent_music_id);
            starter.putExtra("current_music_image_url", current_music_image_url);
            starter.putExtra("current_music_music_url", music_music_url);
        }

        starter.putExtra("video_form_blume", fromBlume);
        starter.putExtra("key_video_editer_path", data.getPath());
        starter.putExtra("videoRecordFrom", videoRecordFrom);
        starter.putExtra("record_serial_name", recordSerialName);
        starter.putExtra("record_serial_id", recordSerialId);
        starter.putExtra("record_video_title", recordVideoTitle);
        context.startActivity(starter);
    }

    /**
     * 选择视频文件结束后应该判断时长是否合适
     *
     * @param data LocalMedia,资源对象
     */
    private static boolean isInvalidVideo(LocalMedia data) {
        // A video is judged only when the picker reports a duration of 0: a length string of, say,
        // "12000" makes it valid, while "0" or an empty string makes it invalid. Any non-zero
        // picker duration is accepted without reading the file.
        boolean isInvalid = false;
        if (data.getDuration() == 0) {
            // Reads and releases the retriever; a file that can't be opened gives "0".
            String duration = FileUtils2.getVideoLength(data.getPath());
            if (!TextUtils.isEmpty(duration) && Integer.valueOf(duration) != 0) {
                isInvalid = false;

            } else {
                isInvalid = true;
            }

        }
        return isInvalid;
    }

    /**
     * The setup order matters: the singleton is reset before this video's data goes in, the editer
     * must accept the path before anything else starts, and readyHandler is assigned before the
     * loader thread that posts to it is started.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setTitleBack(ResourceUtils.getColor(R.color.color_22), false);
        // Clears state left in the shared EditorManager by an earlier video, before this video's
        // ratio, editer, info and thumbnails are stored in it.
        EditorManager.getInstance().reset();
        musicImageUrl = getIntent().getStringExtra("current_music_image_url");
        videoPath = getIntent().getStringExtra("key_video_editer_path");
        coverPath = getIntent().getStringExtra("coverpath");
        musicId = getIntent().getIntExtra("curent_music_id", -1);
        musicUrl = getIntent().getStringExtra("current_music_music_url");
        musicFromDraft = getIntent().getBooleanExtra("video_music_form_draft", false);
        draftData = getIntent().getStringExtra("draft_data");
        draftId = getIntent().getLongExtra("draft_id", -1);
        draftFlag = getIntent().getIntExtra("video_draft_flag", -1);
        fromBlume = getIntent().getBooleanExtra("video_form_blume", false);

        if (TextUtils.isEmpty(videoPath)) {
            ToastUtils.show(R.string.unknow_error);
            finish();
        }
        resolution = getIntent().getIntExtra("resolution", -1);
        // Defaults: resolution -1, type 4, and record source 0 when the caller gives none; they
        // are only passed on to EditerActivity.
        type = getIntent().getIntExtra("type", 4);
        recordFrom = getIntent().getIntExtra("videoRecordFrom", 0);
        recordSerialName = getIntent().getStringExtra("record_serial_name");
        recordSerialId = getIntent().getStringExtra("record_serial_id");
        recordVideoTitle = getIntent().getStringExtra("record_video_title");

        // The same editer instance is stored in EditorManager so the editor screen keeps working
        // on the video prepared here.
        videoEditer = new TXVideoEditer(this);
        LogUtils.d("ChooseActivity", "new TXVideoEditer");
        // A non-zero result stops setup here, before the watchdog and loader start. The two
        // codes below show their own toast; any other non-zero code shows a general one, and
        // each finishes the screen.
        int result = videoEditer.setVideoPath(videoPath);

        if (result != 0) {
            if (result == -100003) {
                ToastUtils.show("视频预处理失败\", \"不支持的视频格式");
                finish();
            } else if (result == -1004) {
                ToastUtils.show("视频预处理失败\", \"暂不支持非单双声道的视频格式");
                finish();
            } else {
                ToastUtils.show(R.string.unknow_error);
                finish();
            }
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        LogUtils.d("ChooseActivity", "setVideoPath");

        TXVideoEditConstants.TXVideoInfo info = TXVideoInfoReader.getInstance().getVideoFileInfo(videoPath);
        EditorManager editorManager = EditorManager.getInstance();
        if (info != null) {
            // Width over height, e.g. 1920 x 1080 gives about 1.78; processVideo uses this to size
            // the thumbnails. With no info the ratio keeps whatever reset left.
            editorManager.setRatio(((float) info.width) / info.height);
        }
        editorManager.setVideoEditer(videoEditer);

        prepareStub();

        // Creates the progress fragment once and resets it to 0; it is shown two lines below,
        // after the call listener is registered.
        showProgressFragment();
        registerCallStateListener();
        workProgressFragment.show(getSupportFragmentManager(), WORK_PROGRESS_TAG);



        // First check after 3 s. If progress stays at 0, the first check moves lastProgress from
        // -1 to 0 and the second one at 6 s finishes the screen.
        watchdogHandler = new ProgressWatchdogHandler(this);
        watchdogHandler.sendEmptyMessageDelayed(0, HANDLER_DELAY_MS);

        // Created on the main thread, so its messages from the loader thread are handled on the
        // main looper.
        readyHandler = new VideoInitHandler(this);
        loaderThread = new Thread(new VideoInfoLoader(this));
        loaderThread.start();
        NBSAppInstrumentation.activityCreateEndIns();

    }


    private void prepareStub() {
    }

    private void showProgressFragment() {
        if (workProgressFragment == null) {
            workProgressFragment = VideoWorkProgressFragment.newInstance(ResourceUtils.getString(R.string.publish_video_pre_process));
            workProgressFragment.setCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    pauseProcessing();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        workProgressFragment.setProgress(0);
    }

    /**
     * Reached through MSG_READY; the flag keeps a duplicate message from starting processing twice
     * while a run is active.
     */
    private void onVideoReady() {
        if (!processing) {
            processing = true;
            processVideo();
        }
    }

    /**
     * Registers this activity for progress and completion, asks for THUMBNAIL_COUNT thumbnails,
     * then starts processing.
     */
    private void processVideo() {
        workProgressFragment.setProgress(0);
        videoEditer.setVideoProcessListener(this);
        TXVideoEditConstants.TXThumbnail thumbParam = new TXVideoEditConstants.TXThumbnail();
        thumbParam.count = THUMBNAIL_COUNT;
        EditorManager editorManager = EditorManager.getInstance();
        // Landscape or square: height 200 and width scaled by the ratio, e.g. 1.78 * 200 = 356
        // after the int cast. Portrait uses a quarter of each screen dimension, e.g. 1080 x 1920
        // gives 270 x 480.
        if (editorManager.getRatio() >= 1) {
            thumbParam.width = (int) (editorManager.getRatio() * 200);
            thumbParam.height = 200;
        } else {
            thumbParam.width = ResourceUtils.getScreenWidth() / 4;
            thumbParam.height = ResourceUtils.getScreenHeight() / 4;
        }

        videoEditer.setThumbnail(thumbParam);
        videoEditer.setThumbnailListener(new ThumbnailListener());
        videoEditer.processVideo();
    }


    /**
     * The value is posted to the main thread, so the progress field is written on the same thread
     * where the watchdog reads it; 0.5 shows as 50.
     */
    @Override
    public void onProcessProgress(final float progressValue) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progress = progressValue;
                LogUtils.d(LOG_TAG, "onProcessProgress: progress = " + progressValue);
                workProgressFragment.setProgress((int) (100 * progressValue));
            }

        });

    }

    /**
     * Dismisses the dialog only when it is still attached, then either opens the editor or shows a
     * non-cancelable error dialog whose confirm closes this screen and whose cancel does nothing.
     */
    @Override
    public void onProcessComplete(final TXVideoEditConstants.TXGenerateResult result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (workProgressFragment != null && workProgressFragment.isAdded()) {
                    workProgressFragment.dismiss();
                }
                if (result.retCode == TXVideoEditConstants.GENERATE_RESULT_OK) {
                    launchEditor();
                } else {
                    TCConfirmDialog errorDialog = TCConfirmDialog.newInstance("错误", result.descMsg, false, "取消", "取消");
                    errorDialog.setCancelable(false);
                    errorDialog.setListener(new TCConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    errorDialog.show(getSupportFragmentManager(), "confirm_dialog");
                }
                processing = false;
            }
        });

    }

    /**
     * Cover preparation runs in an AsyncTask so the file check and the JPEG write stay off the
     * main thread; the editor is started from onPostExecute.
     */
    @SuppressLint("StaticFieldLeak")
    private void launchEditor() {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                String coverPath1 = null;
                // An existing cover file given by the caller is reused as it is.
                if (coverPath != null && new File(coverPath).exists()) {
                    coverPath1 = coverPath;
                } else {
                    // Each run gets a new directory named by the current time under the external
                    // cache, so covers from earlier runs are not overwritten.
                    String dirs = getExternalCacheDir() + File.separator
                            + "finalvideos" + File.separator + System.currentTimeMillis();
                    File dirsFile = new File(dirs);
                    if (!dirsFile.exists()) {
                        dirsFile.mkdirs();
                    }
                    File coverFile = new File(dirsFile, "thumbnail.jpg");
                    // The field is repointed before the write, so onPostExecute passes this path
                    // as the place for the cover even when none was written here.
                    coverPath = coverFile.getAbsolutePath();
                    // A cover is written only for a non-empty video path whose file length is
                    // above 0 and whose info carries a cover bitmap.
                    if (!TextUtils.isEmpty(videoPath) && FileDeleter.getFileLength(videoPath) > 0) {
                        TXVideoEditConstants.TXVideoInfo info = TXVideoInfoReader.getInstance().getVideoFileInfo(videoPath);
                        if (info != null && info.coverImage != null) {
                            FileOutputStream outputStream = null;
                            try {
                                outputStream = new FileOutputStream(coverFile);
                                // Saved as JPEG at quality 100; coverPath1 is set only after the
                                // flush and close succeed.
                                info.coverImage.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                                outputStream.flush();
                                outputStream.close();
                                coverPath1 = coverPath;
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                if (outputStream != null) {
                                    try {
                                        outputStream.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                        }
                    }

                }
                return coverPath1;
            }


            @Override
            protected void onPostExecute(String s) {
                // Runs on the main thread after the cover step; the coverPath field, not the
                // returned value, goes to the editor, whose cover editor and publish screen need a
                // non-null path.
                EditerActivity.start(PreprocessActivity.this, resolution, type, videoPath, coverPath, musicId, musicImageUrl, musicUrl, musicFromDraft, draftId, draftFlag, draftData, fromBlume, recordFrom, recordSerialName, recordSerialId, recordVideoTitle);
                // This screen finishes right after starting the editor; when the music came from a
                // draft, a ClosePublishActivity event is also posted on the default EventBus.
                PreprocessActivity.this.finish();
                if (musicFromDraft) {
                    EventBus.getDefault().post(new ClosePublishActivity());
                }
                finished = true;
            }
        }.execute();
    }

    /**
     * Undoes what onCreate set up: unregisters the call listener, interrupts a loader still
     * running, detaches the process listener and drops pending watchdog messages, which stops the
     * self-rescheduling check.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (callStateListener != null) {
            TelephonyManager telephonyManager = (TelephonyManager) getApplicationContext().getSystemService(TELEPHONY_SERVICE);
            telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        }

        if (loaderThread != null) {
            // Interrupting wakes the loader from its 100 ms sleep; its InterruptedException is
            // caught there and it goes on with the info it already read.
            if (!loaderThread.isInterrupted() && loaderThread.isAlive()) {
                loaderThread.interrupt();
                loaderThread = null;
            }
        }

        if (videoEditer != null) {
            videoEditer.setVideoProcessListener(null);
        }

        if (watchdogHandler != null) {
            watchdogHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Leaving the foreground calls pauseProcessing, the same hook the cancel button and the call
     * listener use.
     */
    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
        pauseProcessing();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Called by the cancel button, onStop and the call listener; the body is empty, so those calls
     * have no effect.
     */
    private void pauseProcessing() {
    }

    /**
     * Does not call super, so the back key does not close this screen while it prepares the video.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Holds the activity weakly, so the listener registered with the system does not keep a
     * destroyed activity alive.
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
            if (activity == null) return;

            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:         //空闲
                    break;
                case TelephonyManager.CALL_STATE_RINGING:  //响铃
                // CALL_STATE_OFFHOOK is this class's own constant 2, used as the case label next
                // to the TelephonyManager constants; ringing and off-hook both call
                // pauseProcessing, idle does nothing.
                case CALL_STATE_OFFHOOK:          //摘机(接听或拨打)
                    activity.pauseProcessing();
                    break;
            }
        }
    }

    /**
     * Registers once, on the application context's TelephonyManager; onDestroy unregisters with
     * LISTEN_NONE.
     */
    private void registerCallStateListener() {
        if (callStateListener == null) {
            callStateListener = new CallStateListener(this);
            TelephonyManager telephonyManager = (TelephonyManager) getApplicationContext().getSystemService(TELEPHONY_SERVICE);
            telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

    }

    /**
     * Receives the loader thread's result on the main thread and drops it when the activity has
     * already been collected.
     */
    private static class VideoInitHandler extends Handler {
        private WeakReference<PreprocessActivity> activityRef;

        static final int MSG_READY = 0;
        static final int MSG_ERROR = -1;

        VideoInitHandler(PreprocessActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PreprocessActivity activity = activityRef.get();
            if (activity == null) return;

            switch (msg.what) {
                case MSG_READY: {
                    activity.onVideoReady();
                    break;
                }
                case MSG_ERROR: {
                    // Only a toast is shown; the screen stays open until the watchdog sees no
                    // progress and finishes it.
                    ToastUtils.show(ResourceUtils.getString(R.string.not_support_lower_18));
                    break;
                }
            }


        }
    }

    /**
     * Every HANDLER_DELAY_MS it compares the current progress with the value from the previous
     * check and finishes the activity when they are equal, then schedules itself again until
     * onDestroy removes its messages.
     */
    private static class ProgressWatchdogHandler extends Handler {
        WeakReference<PreprocessActivity> activityRef;

        public ProgressWatchdogHandler(PreprocessActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PreprocessActivity activity = activityRef.get();
            if (activity == null) return;
            // progress has not moved since the last check: give up
            if (activity.progress == activity.lastProgress) {
                activity.finish();
            }
            activity.lastProgress = activity.progress;
            sendEmptyMessageDelayed(0, HANDLER_DELAY_MS);
        }
    }

    /**
     * Reads the video info off the main thread, stores it in EditorManager and posts MSG_READY, or
     * posts MSG_ERROR when no info could be read.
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
            if (activity == null) return;


            String src = activity.videoPath;
            TXVideoEditConstants.TXVideoInfo videoInfo = TXVideoInfoReader.getInstance().getVideoFileInfo(src);
            // When the file is missing, it waits 100 ms and reads the info once more; a second
            // failure leaves videoInfo null and leads to MSG_ERROR.
            if (!new File(activity.videoPath).exists()) {
                try {
                    Thread.sleep(100);
                    videoInfo = TXVideoInfoReader.getInstance().getVideoFileInfo(src);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (videoInfo == null) {
                activity.readyHandler.sendEmptyMessage(VideoInitHandler.MSG_ERROR);
            } else {
                EditorManager.getInstance().setVideoInfo(videoInfo);
                activity.readyHandler.sendEmptyMessage(VideoInitHandler.MSG_READY);
            }
        }
    }


    /**
     * Static and without an activity reference; each thumbnail goes into EditorManager keyed by
     * its time in ms.
     */
    private static class ThumbnailListener implements TXVideoEditer.TXThumbnailListener {

        @Override
        public void onThumbnail(int index, long timeMs, Bitmap bitmap) {
            EditorManager.getInstance().addThumbnail(timeMs, bitmap);
        }
    }

    /**
     * Instrumentation begin and end calls wrap super.onResume; onRestart and onStart below follow
     * the same pattern.
     */
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }


    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * Records the key with the instrumentation agent, then lets the default handling run; the back
     * key then reaches the empty onBackPressed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    public NBSTraceUnit traceUnit;

    /**
     * The start is reported to the state monitor before super.onStart and the end marker after it.
     */
    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
}

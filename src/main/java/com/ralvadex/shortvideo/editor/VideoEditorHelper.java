/*
 * Prepares a video for editing. It opens an editor for a path, reads the file's info on a worker
 * thread, and then, back on the handler's thread, either runs full processing (startEditing) or
 * extracts six thumbnails over a time range (loadThumbnails), with a progress dialog shown during
 * the work. The worker reports through WorkHandler messages, and both the runnable and the handler
 * hold the helper only through a weak reference. Process progress and completion arrive through
 * the process-listener callbacks. On success a cover image is copied on an AsyncTask and passed to
 * ResultListener2; on failure an error dialog is shown. Frames go into the VideoEditorManager
 * singleton, which is reset before each run.
 */
package com.ralvadex.shortvideo.editor;

import presenter.ThumbnailHelper;
import presenter.FileUtils2;
import presenter.VideoLogger;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.shortvideo.R;
import com.ralvadex.shortvideo.editor.common.TCConfirmDialog;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.tencent.ugc.TXVideoInfoReader;
import com.drarono.library.ylog.YLog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频编辑工具类
 */
public class VideoEditorHelper implements TXVideoEditer.TXVideoProcessListener {
    private static final String TAG = "VideoEditorHelper";
    /**
     * Message codes sent from VideoInfoLoader to WorkHandler: info read for processing, info read
     * for a thumbnail range, or info unreadable.
     */
    static final int MSG_READY = 0;
    static final int MSG_UNSUPPORTED = -1;
    static final int MSG_THUMBNAILS = -2;
    /**
     * Also the divisor for thumbnail progress, so it must match the number of frames requested.
     */
    public static final int THUMBNAIL_COUNT = 6;
    private static final String PROGRESS_TAG = "work_progress_tag";
    private static final long WAIT_TIMEOUT_MS = 3000;

    private FragmentActivity activity;
    private TXVideoEditer editer;
    /**
     * Set when processVideo starts and cleared in onProcessComplete, so a second call has no
     * effect while a run is in flight.
     */
    private boolean processing = false;
    public ResultListener2 resultListener;
    private String videoPath;
    private VideoWorkProgressFragment progressFragment;
    private WorkHandler handler;
    private Thread worker;
    private ThumbnailDoneListener thumbnailDoneListener;

    /**
     * 构造方法
     *
     * @param activity 宿主 Activity
     */
    public VideoEditorHelper(FragmentActivity activity) {
        this.activity = activity;
        // The dialog is created once and reused by every later run of this helper.
        initProgress();
    }

    /**
     * 设置处理结果的监听
     */
    public void setResultListener(ResultListener2 listener) {
        this.resultListener = listener;
    }

    public void setThumbnailDoneListener(ThumbnailDoneListener l) {
        thumbnailDoneListener = l;
    }

    /**
     * 初始化预处理进度框
     */
    private void initProgress() {
        if (progressFragment == null)
            progressFragment = VideoWorkProgressFragment.newInstance(DensityUtils2.getString(R.string.publish_video_pre_process));
        progressFragment.setProgress(0);
    }

    /**
     * 预处理视频
     *
     * @param videoPath 视频路径
     */
    public void startEditing(String videoPath) {
        // If the editor cannot be opened for the path, nothing else starts and no listener is
        // called.
        boolean viable = prepareEditer(videoPath);
        if (!viable) { return; }
        // Handler() binds to the calling thread's looper, so this must be called on a looper
        // thread, normally the main thread; processVideo and generateThumbnails then run there.
        handler = new WorkHandler(this);
        worker = new Thread(new VideoInfoLoader(this, MSG_READY));
        worker.start();
    }

    public void loadThumbnails(String videoPath, long start, long end) {
        boolean viable = prepareEditer(videoPath);
        if (!viable) { return; }
        handler = new WorkHandler(this);
        VideoInfoLoader runnable = new VideoInfoLoader(this, MSG_THUMBNAILS);
        // The range rides as the message object and comes back to WorkHandler as msg.obj.
        runnable.setRange(new TimeRange(start, end));
        worker = new Thread(runnable);
        worker.start();
    }

    public void stopWork() {
        // Interrupting mainly cuts short the loader's 100 ms wait; once the worker has finished,
        // its message may still be delivered.
        if (worker != null && !worker.isInterrupted() && worker.isAlive()) {
            worker.interrupt();
            worker = null;
        }
        if (progressFragment != null && progressFragment.isAdded()) {
            progressFragment.dismiss();
        }
    }

    public void release() {
        stopWork();
        if (editer != null) {
            // Detaches this helper so later process callbacks stop reaching it.
            editer.setVideoProcessListener(null);
        }
        setResultListener(null);
    }

    private boolean prepareEditer(String videoPath) {
        editer = VideoEditerFactory.openVideoEditer(activity, videoPath);
        if (editer == null) { return false; }
        this.videoPath = videoPath;
        return true;
    }

    private void generateThumbnails(TXVideoEditer editer, long startTime, long endTime) {
        VideoEditorManager mgr = VideoEditorManager.getInstance();
        // Square base size taken from screen height; for example a 1920 px screen gives 480 x 480.
        int width = DensityUtils2.getScreenHeight() / 4;
        int height = width;
        final int distance = 5;
        // Six timestamps at equal steps, with the last set to endTime so the final gap absorbs the
        // integer-division remainder. For 0 to 10000 ms the step is 2000, giving 0, 2000, 4000,
        // 6000, 8000, 10000; for 0 to 12 it gives 0, 2, 4, 6, 8, 12.
        long interval = (endTime - startTime) / distance;
        List<Long> timeList = new ArrayList<>();
        timeList.add(startTime);
        timeList.add(startTime + interval * 1);
        timeList.add(startTime + interval * 2);
        timeList.add(startTime + interval * 3);
        timeList.add(startTime + interval * 4);
        timeList.add(endTime);
        progressFragment.setProgress(0);
        progressFragment.show(activity.getSupportFragmentManager(), PROGRESS_TAG);
        // 比例不小于 1 时按比例放大缩略图宽度
        final int outWidth;
        final int outHeight;
        if (mgr.getPlaybackRate() >= 1.0f) {
            // For example a rate of 1.5 with a 480 px base gives 720 x 480 frames.
            outWidth = (int) (width * mgr.getPlaybackRate());
            outHeight = height;
        } else {
            outWidth = DensityUtils2.getScreenWidth() / 4;
            outHeight = DensityUtils2.getScreenHeight() / 4;
        }
        // Clears earlier frames before new ones arrive through ThumbnailListener.addFrame.
        VideoEditorManager.getInstance().reset();
        ThumbnailListener listener = new ThumbnailListener();
        listener.setProgressListener(new ThumbnailListener.ProgressListener() {
            // Progress is posted to the main thread because the dialog's views must be updated
            // there.
            @Override public void onProgress(final float progress) {
                activity.runOnUiThread(new Runnable() {
                    @Override public void run() {
                        if (progressFragment != null) {
                            progressFragment.setProgress((int) (progress * 100));
                        }
                    }
                });
                // Reaching 1.0 requires the sixth frame (index 5, 6/6); it closes the dialog and
                // tells the listener that the thumbnails are done.
                if (progress == 1.0f) {
                    if (progressFragment != null && progressFragment.isAdded()) {
                        progressFragment.dismiss();
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override public void run() {
                            if (thumbnailDoneListener != null) {
                                thumbnailDoneListener.onThumbnailsDone();
                            }
                        }
                    });
                }
            }
        });
        editer.getThumbnail(timeList, outWidth, outHeight, true, listener);
    }

    /**
     * 处理视频并生成缩略图
     */
    private void processVideo(TXVideoEditer editer) {
        if (editer == null) { return; }
        if (processing) { return; }
        processing = true;
        progressFragment.setProgress(0);
        progressFragment.show(activity.getSupportFragmentManager(), PROGRESS_TAG);
        editer.setVideoProcessListener(this);
        //获取缩略图
        TXVideoEditConstants.TXThumbnail thumbnail = new TXVideoEditConstants.TXThumbnail();
        // The SDK delivers these frames during processVideo; the listener set below has no
        // progress listener, so frames are only stored in the manager.
        thumbnail.count = THUMBNAIL_COUNT;
        VideoEditorManager mgr = VideoEditorManager.getInstance();
        // Same sizing rule as generateThumbnails, except the height base is used directly as
        // width, e.g. 480 x 1.5 = 720.
        int height = DensityUtils2.getScreenHeight() / 4;
        // 比例不小于 1 时按比例放大缩略图宽度
        if (mgr.getPlaybackRate() >= 1.0f) {
            thumbnail.width = (int) (height * mgr.getPlaybackRate());
            thumbnail.height = height;
        } else {
            thumbnail.width = DensityUtils2.getScreenWidth() / 4;
            thumbnail.height = DensityUtils2.getScreenHeight() / 4;
        }
        VideoEditorManager.getInstance().reset();
        editer.setThumbnail(thumbnail);
        editer.setThumbnailListener(new ThumbnailListener());
        editer.processVideo();
    }

    @Override
    public void onProcessProgress(final float progress) {
        // Callbacks are posted to the main thread before the dialog is touched.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                YLog.d(TAG, "onProcessProgress: progress = " + progress);
                if (progressFragment != null) {
                    progressFragment.setProgress((int) (progress * 100));
                }
            }
        });
    }

    @Override
    public void onProcessComplete(final TXVideoEditConstants.TXGenerateResult result) {
        // Cleared before the post so a new processVideo call is accepted straight away.
        processing = false;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressFragment != null && progressFragment.isAdded()) {
                    progressFragment.dismiss();
                }
                // Any code other than success shows the SDK message and reports the code.
                if (result.retCode == TXVideoEditConstants.GENERATE_RESULT_OK) {
                    // A cover is made only after a successful run.
                    generateCover();
                } else {
                    showErrorDialog(result.descMsg);
                    int code = result.retCode;
                    VideoLogger.reportEvent(VideoEditorHelper.class, "onProcessComplete", 0, "预处理失败:" + code);
                }
            }
        });
    }

    private void generateCover() {
        new AsyncTask<Void, Void, String>() {
            // Runs off the main thread because it reads file info and copies the cover image.
            @Override protected String doInBackground(Void... params) {
                String coverDir = ThumbnailHelper.buildThumbnailPath(activity);
                // An empty path or an empty file yields null, and null is still passed to
                // onCoverReady.
                if (!TextUtils.isEmpty(videoPath) && FileUtils2.getFileSize(videoPath) > 0) {
                    TXVideoEditConstants.TXVideoInfo videoInfo = TXVideoInfoReader.getInstance().getVideoFileInfo(videoPath);
                    if (videoInfo == null) { return null; }
                    // Returns whatever path FileUtils2 reports for the copied cover.
                    return FileUtils2.copyCoverTo(coverDir, videoInfo.coverImage);
                }
                return null;
            }

            // Runs on the main thread and checks the listener again because release may have
            // cleared it.
            @Override protected void onPostExecute(String coverPath) {
                if (resultListener != null) {
                    resultListener.onCoverReady(coverPath);
                }
            }
        }.execute();
    }

    private void showErrorDialog(String msg) {
        TCConfirmDialog dialog = TCConfirmDialog.newInstance("错误", msg, false, "取消", "取消");
        // The dialog cannot be dismissed by back or outside touch, so its buttons are the only way
        // out.
        dialog.setCancelable(false);
        dialog.setListener(new TCConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // The confirm button reports cancellation so the host can leave the editor; the
                // other button does nothing.
                if (resultListener != null) {
                    resultListener.onCancel();
                }
            }
            @Override
            public void onCancel() {
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "confirm_dialog");
    }

    /**
     * 工作完成回调
     */
    public interface ResultListener2 {
        void onCoverReady(String coverPath);
        void onCancel();
    }

    public interface ThumbnailDoneListener {
        void onThumbnailsDone();
    }

    /**
     * Holds the helper weakly, so a message that arrives after the helper has been collected is
     * dropped.
     */
    private static class WorkHandler extends Handler {
        private WeakReference<VideoEditorHelper> helperRef;

        WorkHandler(VideoEditorHelper helper){
            helperRef = new WeakReference<>(helper);
        }

        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            VideoEditorHelper helper = helperRef.get();
            if (helper == null) { return; }
            switch (msg.what) {
                case MSG_READY:
                    helper.processVideo(helper.editer);
                    break;
                case MSG_THUMBNAILS:
                    // The range is set only for MSG_THUMBNAILS, so only that case reads msg.obj.
                    TimeRange range = (TimeRange) msg.obj;
                    helper.generateThumbnails(helper.editer, range.getStart(), range.getEnd());
                    break;
                case MSG_UNSUPPORTED:
                    ToastUtils.show(DensityUtils2.getString(R.string.not_support_lower_18));
                    break;
            }
        }
    }

    /**
     * Reads video info off the main thread and reports the result to the helper's handler under
     * msgWhat.
     */
    private static class VideoInfoLoader implements Runnable {
         private WeakReference<VideoEditorHelper> helperRef;
         private TimeRange range;
         private int msgWhat = MSG_READY;

         VideoInfoLoader(VideoEditorHelper helper, int msgId) {
             helperRef = new WeakReference<>(helper);
             msgWhat = msgId;
         }

        public void setRange(TimeRange range) {
            this.range = range;
        }

        @Override public void run() {
            if (helperRef == null || helperRef.get() == null) { return; }
            VideoEditorHelper helper = helperRef.get();
            if (helper == null) { return; }
            TXVideoEditConstants.TXVideoInfo videoInfo = TXVideoInfoReader.getInstance().getVideoFileInfo(helper.videoPath);
            File video = new File(helper.videoPath);
            // If the file is not on disk yet, waits 100 ms and reads the info once more; an
            // interrupt ends the wait early and restores the interrupt flag.
            if (!video.exists()) {
                try {
                    Thread.sleep(100);
                    videoInfo = TXVideoInfoReader.getInstance().getVideoFileInfo(helper.videoPath);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                }
            }
            // Unreadable info leads to the unsupported toast; otherwise the info is stored for the
            // editor before the handler continues.
            if (videoInfo == null) {
                helper.handler.sendEmptyMessage(MSG_UNSUPPORTED);
            } else {
                VideoEditorManager.getInstance().setVideoInfo(videoInfo);
                // For MSG_READY the range is null, which WorkHandler ignores.
                Message.obtain(helper.handler, msgWhat, range).sendToTarget();
            }
        }
     }

     private static class TimeRange {
         private long start;
         private long end;

         public TimeRange(long start, long end) {
             this.start = start;
             this.end = end;
         }

         public long getStart() {
             return start;
         }

         public long getEnd() {
             return end;
         }
     }

    private static class ThumbnailListener implements TXVideoEditer.TXThumbnailListener {
        public interface ProgressListener {
            void onProgress(float pos);
        }

        private ProgressListener progressListener;
        public void setProgressListener(ProgressListener l) {
            progressListener = l;
        }

        @Override
        public void onThumbnail(int index, long timeMs, Bitmap bitmap) {
            // Frames are stored by timestamp; progress is (index + 1) / 6, e.g. index 2 gives 0.5.
            VideoEditorManager.getInstance().addFrame(timeMs, bitmap);
            if (progressListener != null) {
                progressListener.onProgress((index + 1) / (float) THUMBNAIL_COUNT);
            }
        }
    }
}

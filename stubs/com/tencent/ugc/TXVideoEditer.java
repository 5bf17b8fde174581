/* Stand-in for the Tencent UGC short-video SDK (not served; native): no camera, recording, editing or joining happens; results report failure. */
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Decodes nothing: setVideoPath answers -100003 (the SDK's "format not supported"), preview shows
 * nothing, and processing and generating report GENERATE_RESULT_FAILED to their listeners.
 */
public class TXVideoEditer {
    private static final int ERR_UNSUPPORTED_VIDEO_FORMAT = -100003;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private String videoPath;
    private TXVideoPreviewListener previewListener;
    private TXVideoProcessListener processListener;
    private TXVideoGenerateListener generateListener;
    private TXThumbnailListener thumbnailListener;

    public TXVideoEditer(Context context) {
        this.context = context;
    }

    public int setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        return ERR_UNSUPPORTED_VIDEO_FORMAT;
    }

    public void initWithPreview(TXVideoEditConstants.TXPreviewParam param) {
    }

    public void setTXVideoPreviewListener(TXVideoPreviewListener listener) {
        previewListener = listener;
    }

    public void setVideoProcessListener(TXVideoProcessListener listener) {
        processListener = listener;
    }

    public void setVideoGenerateListener(TXVideoGenerateListener listener) {
        generateListener = listener;
    }

    public void setThumbnailListener(TXThumbnailListener listener) {
        thumbnailListener = listener;
    }

    public void setThumbnail(TXVideoEditConstants.TXThumbnail thumbnail) {
    }

    public void getThumbnail(int count, int width, int height, boolean fast, TXThumbnailListener listener) {
    }

    public void getThumbnail(List<Long> timeList, int width, int height, boolean fast, TXThumbnailListener listener) {
    }

    public void startPlayFromTime(long startTime, long endTime) {
    }

    public void previewAtTime(long timeMs) {
    }

    public void pausePlay() {
    }

    public void resumePlay() {
    }

    public void stopPlay() {
    }

    public void setCutFromTime(long startTime, long endTime) {
    }

    public void setFilter(Bitmap filterImage) {
    }

    public void setSpeedList(List<TXVideoEditConstants.TXSpeed> speedList) {
    }

    public void setRepeatPlay(List<TXVideoEditConstants.TXRepeat> repeatList) {
    }

    public void setReverse(boolean reverse) {
    }

    /** null clears the music (0); a file can't be decoded here (-1). */
    public int setBGM(String path) {
        return path == null ? 0 : -1;
    }

    public void setBGMStartTime(long startTime, long endTime) {
    }

    public void setBGMLoop(boolean loop) {
    }

    public void setBGMVolume(float volume) {
    }

    public void setVideoVolume(float volume) {
    }

    public void processVideo() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (processListener != null) {
                    processListener.onProcessComplete(failure());
                }
            }
        });
    }

    public void generateVideo(int videoCompressed, String videoOutputPath) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (generateListener != null) {
                    generateListener.onGenerateComplete(failure());
                }
            }
        });
    }

    public void cancel() {
    }

    public void release() {
        previewListener = null;
        processListener = null;
        generateListener = null;
        thumbnailListener = null;
    }

    private static TXVideoEditConstants.TXGenerateResult failure() {
        TXVideoEditConstants.TXGenerateResult result = new TXVideoEditConstants.TXGenerateResult();
        result.retCode = TXVideoEditConstants.GENERATE_RESULT_FAILED;
        result.descMsg = "video editing not available";
        return result;
    }

    public interface TXVideoPreviewListener {
        void onPreviewProgress(int timeMs);

        void onPreviewFinished();
    }

    public interface TXVideoProcessListener {
        void onProcessProgress(float progress);

        void onProcessComplete(TXVideoEditConstants.TXGenerateResult result);
    }

    public interface TXVideoGenerateListener {
        void onGenerateProgress(float progress);

        void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result);
    }

    public interface TXThumbnailListener {
        void onThumbnail(int index, long timeMs, Bitmap bitmap);
    }
}

/* Stand-in for the Tencent UGC short-video SDK (not served; native): no camera, recording, editing or joining happens; results report failure. */
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.rtmp.ui.TXCloudVideoView;

/** No camera opens: starting a recording answers -4 (the SDK's "not initialised" code) and no event is sent. */
public class TXUGCRecord {
    private static final int START_RECORD_ERR_NOT_INIT = -4;
    private static TXUGCRecord sInstance;

    private final TXUGCPartsManager partsManager = new TXUGCPartsManager();
    private TXRecordCommon.ITXVideoRecordListener recordListener;
    private TXRecordCommon.ITXBGMNotify bgmNotify;

    private TXUGCRecord() {
    }

    public static synchronized TXUGCRecord getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TXUGCRecord();
        }
        return sInstance;
    }

    public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) {
        recordListener = listener;
    }

    public void setVideoProcessListener(VideoCustomProcessListener listener) {
    }

    public void setBGMNofify(TXRecordCommon.ITXBGMNotify notify) {
        bgmNotify = notify;
    }

    public TXUGCPartsManager getPartsManager() {
        return partsManager;
    }

    public int startCameraSimplePreview(TXRecordCommon.TXUGCSimpleConfig config, TXCloudVideoView view) {
        return START_RECORD_ERR_NOT_INIT;
    }

    public int startCameraCustomPreview(TXRecordCommon.TXUGCCustomConfig config, TXCloudVideoView view) {
        return START_RECORD_ERR_NOT_INIT;
    }

    public void stopCameraPreview() {
    }

    public int startRecord(String videoPath, String coverPath) {
        return START_RECORD_ERR_NOT_INIT;
    }

    public int pauseRecord() {
        return START_RECORD_ERR_NOT_INIT;
    }

    public int resumeRecord() {
        return START_RECORD_ERR_NOT_INIT;
    }

    public int stopRecord() {
        return START_RECORD_ERR_NOT_INIT;
    }

    public void release() {
        recordListener = null;
        bgmNotify = null;
    }

    public void setRecordSpeed(int speed) {
    }

    public void setHomeOrientation(int orientation) {
    }

    public void setRenderRotation(int rotation) {
    }

    public void setAspectRatio(int ratio) {
    }

    public void switchCamera(boolean front) {
    }

    public boolean toggleTorch(boolean enable) {
        return false;
    }

    /** No music is decoded: the length is 0. */
    public int setBGM(String path) {
        return 0;
    }

    public long getMusicDuration(String path) {
        return 0;
    }

    public boolean playBGMFromTime(int startTime, int endTime) {
        return false;
    }

    public boolean pauseBGM() {
        return false;
    }

    public boolean resumeBGM() {
        return false;
    }

    public boolean stopBGM() {
        return false;
    }

    public boolean setBGMVolume(float volume) {
        return false;
    }

    public void setBeautyDepth(int style, int beautyLevel, int whiteningLevel, int ruddyLevel) {
    }

    public void setFaceScaleLevel(int level) {
    }

    public void setEyeScaleLevel(int level) {
    }

    public void setFaceVLevel(int level) {
    }

    public void setFaceShortLevel(int level) {
    }

    public void setChinLevel(int level) {
    }

    public void setNoseSlimLevel(int level) {
    }

    public void setFilter(Bitmap filterImage) {
    }

    public void setMotionTmpl(String motionPath) {
    }

    public boolean setGreenScreenFile(String path, boolean loop) {
        return false;
    }

    public interface VideoCustomProcessListener {
    }
}

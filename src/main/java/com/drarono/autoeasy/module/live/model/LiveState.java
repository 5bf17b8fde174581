/*
 * Mutable record of a camera streaming session's controls: torch, mute, beauty filter, preview and
 * encoding mirroring, orientation, zoom, the camera list, the current camera and whether a stream
 * is running. All setters except setIsStreaming return this, so calls chain, e.g. new
 * LiveState().setMute(true).setMaxZoom(4). The camera fields use the facing-id enum of the
 * imported streaming SDK.
 */
package com.drarono.autoeasy.module.live.model;

import com.qiniu.pili.droid.streaming.CameraStreamingSetting;

import java.util.List;

public class LiveState {
    public boolean mIsTorchOn;
    public boolean mMute;
    public boolean mFaceBeauty;
    public boolean mPreviewMirror;
    public boolean mEncodingMirror;
    public boolean mOrientationPort;
    public int mCurrentZoom;
    public int mMaxZoom;
    public boolean isStreaming;

    /**
     * Beauty starts on and every other flag off, with zoom 0 and 0; mAllCameras and mCurrentCamera
     * stay null until their setters run, so readers must handle null.
     */
    public LiveState() {
        mIsTorchOn = false;
        mMute = false;
        mFaceBeauty = true;
        mPreviewMirror = false;
        mEncodingMirror = false;
        mOrientationPort = false;
        mCurrentZoom = 0;
        mMaxZoom = 0;
        isStreaming=false;
    }

    public List<CameraStreamingSetting.CAMERA_FACING_ID> mAllCameras;

    public CameraStreamingSetting.CAMERA_FACING_ID mCurrentCamera;

    public LiveState setTorchOn(boolean torchOn) {
        mIsTorchOn = torchOn;
        return this;
    }

    public LiveState setMute(boolean mute) {
        mMute = mute;
        return this;
    }

    public LiveState setFaceBeauty(boolean faceBeauty) {
        mFaceBeauty = faceBeauty;
        return this;
    }
    public LiveState setPreviewMirror(boolean previewMirror) {
        mPreviewMirror = previewMirror;
        return this;
    }
    public LiveState setEncodingMirror(boolean encodingMirror) {
        mEncodingMirror = encodingMirror;
        return this;
    }
    /**
     * The flag is stored in mOrientationPort exactly as passed, with no mapping.
     */
    public LiveState setOrientation(boolean orientation) {
        mOrientationPort = orientation;
        return this;
    }
    public LiveState setCurrentZoom(int currentZoom) {
        mCurrentZoom = currentZoom;
        return this;
    }
    public LiveState setMaxZoom(int maxZoom) {
        mMaxZoom = maxZoom;
        return this;
    }
    public LiveState setAllCameras(List<CameraStreamingSetting.CAMERA_FACING_ID> allCameras) {
        mAllCameras = allCameras;
        return this;
    }
    public LiveState setCurrentCamera(CameraStreamingSetting.CAMERA_FACING_ID currentCamera) {
        mCurrentCamera = currentCamera;
        return this;
    }
    /**
     * Returns void, unlike the other setters, so it can only come at the end of a setter chain.
     */
    public void setIsStreaming(boolean is){
        isStreaming=is;
    }

}

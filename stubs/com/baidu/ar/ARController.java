/* Stand-in for the Baidu DuMix AR SDK (not served; its engine is native): the engine never starts. */
package com.baidu.ar;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;

import java.util.HashMap;

/** Setup reports failure to its callback, pictures are not taken, and every other call does nothing. */
public class ARController {
    private final Context context;

    public ARController(Context context) {
        this.context = context;
    }

    public void setup(DuMixSource source, DuMixTarget target, DuMixCallback callback) {
        if (callback != null) {
            callback.onSetup(false);
        }
    }

    public void reSetup(SurfaceTexture targetTexture, int width, int height) {
    }

    public void resume() {
    }

    public void onAppear() {
    }

    public void pause() {
    }

    public void release() {
    }

    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public void onCameraPreviewFrame(byte[] data, int width, int height) {
    }

    public void switchCamera(boolean front) {
    }

    public void switchCase(String caseId, int type) {
    }

    public void sendMessage2Lua(HashMap<String, Object> message) {
    }

    public void takePicture(String path, TakePictureCallback callback) {
        if (callback != null) {
            callback.onPictureTake(false, path);
        }
    }
}

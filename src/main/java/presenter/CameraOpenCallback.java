package presenter;

import android.graphics.SurfaceTexture;

/** Told whether the camera opened, on which texture, and the preview size. */
public interface CameraOpenCallback {
    void onCameraOpened(boolean result, SurfaceTexture texture, int previewWidth, int previewHeight);
}

package presenter;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import java.io.IOException;
import java.util.List;

/**
 * The camera of the AR screen (the android.hardware.Camera API): opens it on a SurfaceTexture with
 * a preview near 1280x720, passes the preview frames on, switches between back and front camera,
 * and turns the flash (torch) on and off.
 */
@SuppressWarnings("deprecation")
public class ArCameraManager {
    private static final int PREFERRED_WIDTH = 1280;
    private static final int PREFERRED_HEIGHT = 720;

    private Camera camera;
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private SurfaceTexture texture;
    private PreviewFrameCallback previewCallback;
    private int previewWidth;
    private int previewHeight;

    public void setPreviewCallback(PreviewFrameCallback callback) {
        this.previewCallback = callback;
    }

    public synchronized void openCamera(SurfaceTexture texture, CameraOpenCallback callback) {
        this.texture = texture;
        boolean result = open();
        if (callback != null) {
            callback.onCameraOpened(result, texture, previewWidth, previewHeight);
        }
    }

    private boolean open() {
        if (camera != null) {
            return true;
        }
        try {
            camera = Camera.open(cameraId);
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes());
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
                camera.setParameters(parameters);
            }
            Camera.Size previewSize = camera.getParameters().getPreviewSize();
            previewWidth = previewSize.width;
            previewHeight = previewSize.height;
            camera.setPreviewTexture(texture);
            camera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    if (previewCallback != null) {
                        previewCallback.onPreviewFrame(data, previewWidth, previewHeight);
                    }
                }
            });
            camera.startPreview();
            return true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            release();
            return false;
        }
    }

    private static Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                int diff = Math.abs(size.width - PREFERRED_WIDTH) + Math.abs(size.height - PREFERRED_HEIGHT);
                if (best == null || diff < Math.abs(best.width - PREFERRED_WIDTH) + Math.abs(best.height - PREFERRED_HEIGHT)) {
                    best = size;
                }
            }
        }
        return best;
    }

    private void release() {
        if (camera != null) {
            try {
                camera.setPreviewCallback(null);
                camera.stopPreview();
            } catch (RuntimeException ignored) {
            }
            camera.release();
            camera = null;
        }
    }

    /** Releases the camera; removeCallback also drops the preview frame callback. */
    public synchronized void closeCamera(CameraResultCallback callback, boolean removeCallback) {
        release();
        if (removeCallback) {
            previewCallback = null;
        }
        if (callback != null) {
            callback.onResult(true);
        }
    }

    public synchronized void switchCamera(CameraSwitchCallback callback) {
        release();
        cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        boolean result = texture != null && open();
        if (callback != null) {
            callback.onSwitched(result, cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT);
        }
    }

    public synchronized void openFlash(CameraResultCallback callback) {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH, callback);
    }

    public synchronized void closeFlash(CameraResultCallback callback) {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF, callback);
    }

    private void setFlashMode(String mode, CameraResultCallback callback) {
        boolean result = false;
        if (camera != null) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                List<String> modes = parameters.getSupportedFlashModes();
                if (modes != null && modes.contains(mode)) {
                    parameters.setFlashMode(mode);
                    camera.setParameters(parameters);
                    result = true;
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        if (callback != null) {
            callback.onResult(result);
        }
    }
}

package presenter;

import android.graphics.SurfaceTexture;

/**
 * Told by the AR renderer when its textures exist (on the GL thread): the camera's texture, the
 * texture the AR engine draws into, and a new surface size.
 */
public interface RendererCallback {
    void onCameraTextureCreated(SurfaceTexture surfaceTexture, int textureId, int cameraId);

    void onTargetTextureCreated(SurfaceTexture surfaceTexture, SurfaceTexture.OnFrameAvailableListener listener, int width, int height);

    void onSurfaceChanged(SurfaceTexture surfaceTexture, int width, int height);
}

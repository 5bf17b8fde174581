package presenter;

/** Told whether a camera operation worked. */
public interface CameraResultCallback {
    void onResult(boolean result);
}

package presenter;

/** Told whether the camera switched, and whether the front camera is now in use. */
public interface CameraSwitchCallback {
    void onSwitched(boolean result, boolean frontCamera);
}

package presenter;

/** Gets each camera preview frame (NV21) with its size. */
public interface PreviewFrameCallback {
    void onPreviewFrame(byte[] data, int width, int height);
}

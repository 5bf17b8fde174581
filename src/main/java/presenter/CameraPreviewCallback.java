/*
 * Delivers one camera preview frame to the Handler set by setCallback. The next frame is sent as a
 * message with the chosen what, the current preview width and height as arg1 and arg2, and the
 * byte array as obj. The handler is then cleared, and later frames are only logged until
 * setCallback is called again.
 */
package presenter;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * 预览帧回调：把一帧数据交给设置的 Handler，交出后即清除该 Handler
 */
final class CameraPreviewCallback implements Camera.PreviewCallback {

    private static final String TAG = "0o0.aeu";

    private final PreviewHolder previewHolder;
    private Handler handler;
    private int callbackWhat;

    CameraPreviewCallback(PreviewHolder previewHolder) {
        this.previewHolder = previewHolder;
    }

    void setCallback(final Handler handler, final int callbackMsgId) {
        this.handler = handler;
        this.callbackWhat = callbackMsgId;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // 取当前的预览尺寸
        Camera.Size camSize = previewHolder.getPreviewSize();

        // Read into a local so the null check and the send use the same reference.
        Handler theHandler = handler;
        if (theHandler != null) {
            Message message = theHandler.obtainMessage(callbackWhat, camSize.width,
                    camSize.height, data);
            message.sendToTarget();
            handler = null;
        } else {
            Log.v(TAG, "no handler callback.");
        }
    }
}

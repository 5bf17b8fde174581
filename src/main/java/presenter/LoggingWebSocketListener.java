/*
 * OkHttp WebSocket listener that only logs which lifecycle event fired, under a fixed tag. Message
 * payloads, close codes, reasons and failure details are not written to the log.
 */
package presenter;

import com.ralvadex.libcommon.tools.Logger;

import javax.annotation.Nullable;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

public class LoggingWebSocketListener extends WebSocketListener {
    private static final String TAG = "abn";

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        Logger.log(TAG, "onOpen: ");
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        Logger.log(TAG, "onMessage: ");
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        Logger.log(TAG, "onMessage: ");
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        Logger.log(TAG, "onClosing: ");
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        Logger.log(TAG, "onClosed: ");
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, @Nullable Response response) {
        // The throwable and the response are not logged, so a failure shows only as its event
        // name.
        Logger.log(TAG, "onFailure: ");
    }
}

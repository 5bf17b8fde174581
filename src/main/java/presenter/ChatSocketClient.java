/*
 * Keeps a live-room WebSocket connected and routes its messages by type to a ChatClientListener.
 * connect() starts the first attempt. Each failure is reported and schedules doConnect() again
 * after RECONNECT_DELAY_MS; every fifth retry since the last reset also fires onRetryExhausted. On
 * open, the retry counters are reset and a heartbeat starts, sending an empty frame while the
 * state stays STATE_OPEN. The socket listener and the posted runnables share the handler, state,
 * counters and webSocket field. destroy() ends reconnects and heartbeats and cancels the socket.
 */
package presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ralvadex.libcommon.net.SocketManager;
import com.ralvadex.libcommon.net.model.FakeCookie;
import com.ralvadex.live.model.LiveNewMsgModel;
import com.google.gson.Gson;
import com.drarono.library.ylog.YLog;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;
import okhttp3.WebSocketListener;
import okio.ByteString;

public class ChatSocketClient {
    /**
     * The state moves to CONNECTING in doConnect, OPEN on open, FAILED on failure, IDLE on close
     * and STOPPED on destroy. The heartbeat sends only in STATE_OPEN.
     */
    public final static int STATE_IDLE = 1;
    public final static int STATE_CONNECTING = 2;
    public final static int STATE_OPEN = 3;
    public final static int STATE_FAILED = 4;
    public final static int STATE_STOPPED = 5;
    private final static int RECONNECT_DELAY_MS = 3000;
    private final static int HEARTBEAT_INTERVAL_MS = 10000;

    private Handler handler;
    private okhttp3.WebSocket webSocket;
    private String url;
    private ChatClientListener callback;
    /**
     * Counts reconnects scheduled since the last successful open. It is incremented only after
     * each reconnect is posted.
     */
    private int retryCount = 0;
    /**
     * Holds the retryCount at which onRetryExhausted last fired, so the callback repeats every
     * five further failures instead of firing once.
     */
    private int retryThreshold = 0;
    /**
     * Set only by destroy(). After that, failures no longer reconnect and a late onOpen cancels
     * its socket.
     */
    private boolean stopped = false;
    private int state = STATE_IDLE;
    /**
     * Never cleared, so connect() takes effect once per instance. Reconnects call doConnect()
     * directly.
     */
    private boolean started = false;

    public ChatSocketClient(String url, ChatClientListener callback) {
        this.handler = new Handler(Looper.getMainLooper());
        this.url = url;
        this.callback = callback;
    }


    /**
     * A null callback or a second call returns without connecting.
     */
    public void connect() {
        if (callback == null || started) {
            return;
        }
        started = true;
        retryCount = 0;
        doConnect();
    }


    public abstract static class ChatClientListener {
        public abstract void onTotalVisit(LiveNewMsgModel liveNewModel);

        public abstract void onBarrage(LiveNewMsgModel liveNewModel);

        public abstract void onBroadcastMessage(LiveNewMsgModel liveNewModel);

        /**
         * 关键连接成功回调
         */
        public void onOpen(String msg) {

        }


        public void onClosed(int code, String reason) {

        }

        /**
         * 连接失败回调
         */
        public void onFailure(Throwable t, okhttp3.Response response, int retryCount) {

        }

        /**
         * 连接失败五次之后查询一次最新在线数据
         */
        public void onRetryExhausted() {

        }

    }

    private WebSocketListener socketListener = new WebSocketListener() {
        @Override
        public void onOpen(okhttp3.WebSocket webSocket, final okhttp3.Response response) {
            handler.post(new java.lang.Runnable() {
                @Override
                public void run() {
                    // A connection still in flight when destroy() ran is cancelled instead of
                    // being adopted.
                    if (stopped) {
                        webSocket.cancel();
                        return;
                    }
                    String responses = null;
                    try {
                        responses = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    log("onOpen" + responses);
                    // Removes any pending reconnect, so a queued retry cannot open a second socket
                    // alongside this one.
                    resetRetry();
                    ChatSocketClient.this.webSocket = webSocket;
                    state = STATE_OPEN;
                    startHeartbeat();
                    callback.onOpen(responses);
                }
            });
        }

        @Override
        public void onMessage(okhttp3.WebSocket webSocket, final String text) {
            handleMessage(text);
        }

        @Override
        public void onMessage(okhttp3.WebSocket webSocket, ByteString bytes) {
            // Binary frames go through the same UTF-8 text path.
            String text = bytes.utf8();
            handleMessage(text);
        }

        private void handleMessage(final String text) {
            handler.post(new java.lang.Runnable() {
                @Override
                public void run() {
                    log("onMessage-String-->" + text);
                    try {
                        // Parsing and dispatch share one try block, so bad JSON, a null model or a
                        // listener exception drops only that message.
                        dispatchMessage(new Gson().fromJson(text, LiveNewMsgModel.class), callback);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }

        @Override
        public void onClosing(okhttp3.WebSocket webSocket, final int code, final String reason) {
            log("onClosing---> code:" + code + "  reason: " + reason);
        }

        @Override
        public void onClosed(okhttp3.WebSocket webSocket, final int code, final String reason) {
            // This callback is not posted through the handler, so the listener runs on whatever
            // thread delivers the close.
            log("onClosed---> code:" + code + "  reason: " + reason);
            callback.onClosed(code, reason);
            state = STATE_IDLE;
            ChatSocketClient.this.webSocket = null;

        }

        @Override
        public void onFailure(okhttp3.WebSocket webSocket, final Throwable t, final okhttp3.Response response) {
            // Also not posted through the handler. Only the onRetryExhausted call below is posted.
            t.printStackTrace();
            String responses = null;
            try {
                responses = response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ChatSocketClient.this.webSocket = null;
            // After destroy(), failures are only logged: there is no callback and no reconnect.
            if (!stopped) {
                // Reports the count before scheduleReconnect increments it, so the first failure
                // after connect or open reports 0.
                callback.onFailure(t, response, retryCount);
                state = STATE_FAILED;
                // 每重试五次失败后查询一次最新数据
                if (retryCount - retryThreshold == 5) {
                    // Worked example with no open in between: failures see retryCount 0, 1, 2 and
                    // so on. The sixth sees 5 and fires, moving the threshold to 5. The eleventh,
                    // at count 10, fires next.
                    retryThreshold = retryCount;
                    handler.post(new java.lang.Runnable() {
                        @Override
                        public void run() {
                            callback.onRetryExhausted();
                        }
                    });
                }
                scheduleReconnect();
            }

            log("onFailure---> Throwable:" + t.getMessage() + "  response: " + responses);
        }
    };

    private void startHeartbeat() {
        // Removing first keeps at most one heartbeat pending when the socket reopens. The first
        // empty frame goes out 3000 ms after open, and later ones every HEARTBEAT_INTERVAL_MS.
        handler.removeCallbacks(heartbeatRunnable);
        handler.postDelayed(heartbeatRunnable, 3000);
    }

    private java.lang.Runnable reconnectRunnable = new java.lang.Runnable() {
        @Override
        public void run() {
            doConnect();
        }
    };

    private java.lang.Runnable heartbeatRunnable = new java.lang.Runnable() {
        @Override
        public void run() {
            if (webSocket != null && state == STATE_OPEN) {
                webSocket.send("");

                // 连接打开时每10秒发送一次空消息作为心跳
                handler.postDelayed(this, HEARTBEAT_INTERVAL_MS);
            } else {
                // When the socket is gone or not open, the loop ends because it is not re-posted.
                // The next open restarts it.
                handler.removeCallbacks(heartbeatRunnable);
            }
        }
    };

    private void scheduleReconnect() {
        // At most one reconnect is queued. A failure within the delay pushes the attempt to
        // RECONNECT_DELAY_MS after the latest failure.
        handler.removeCallbacks(reconnectRunnable);
        handler.postDelayed(reconnectRunnable, RECONNECT_DELAY_MS);
        retryCount++;

    }

    private void resetRetry() {
        handler.removeCallbacks(reconnectRunnable);
        retryCount = 0;
        retryThreshold = 0;
    }

    private void doConnect() {
        YLog.d("webSocketUr____" + url);
        Request request = new Request.Builder()
                .url(url)
                .build();
        // Every attempt passes the same socketListener, so callbacks from each attempt share this
        // object's state and counters.
        state = STATE_CONNECTING;
        SocketManager.getInstance().connect(request, socketListener);
    }

    /**
     * Stops future reconnects and heartbeats, then cancels any open socket. The stopped flag also
     * covers a connection still being established, which onOpen then cancels.
     */
    public void destroy() {
        stopped = true;
        state = STATE_STOPPED;
        handler.removeCallbacks(reconnectRunnable);
        handler.removeCallbacks(heartbeatRunnable);
        handler = null;
        if (webSocket != null) {
            webSocket.cancel();
        }
    }


    /**
     * Routes by the type string: "totalvisit" goes to onTotalVisit, "barrage" to onBarrage, and
     * "10", "11" or "12" to onBroadcastMessage. Any other type, including null, is dropped. A null
     * model throws here and is caught in handleMessage.
     */
    private static void dispatchMessage(LiveNewMsgModel liveNewModel, ChatClientListener callback) {

        if (TextUtils.equals(liveNewModel.type, "totalvisit")) {
            callback.onTotalVisit(liveNewModel);
        } else if (TextUtils.equals(liveNewModel.type, "barrage")) {
            callback.onBarrage(liveNewModel);
        } else if (TextUtils.equals(liveNewModel.type, "10") || TextUtils.equals(liveNewModel.type, "11") || TextUtils.equals(liveNewModel.type, "12")) {
            callback.onBroadcastMessage(liveNewModel);
        }
    }

    /**
     * Builds the same cookie string as ChatSocket's helper: name=value pairs with a fixed domain
     * and path=/, separated by "; ".
     */
    private static String buildCookieHeader(List<FakeCookie> cookies, String domainHint) {
        StringBuilder cookieBuilder = new StringBuilder();
        for (int i = 0, size = cookies.size(); i < size; i++) {
            if (i > 0) {
                cookieBuilder.append("; ");
            }
            FakeCookie cookie = cookies.get(i);
            cookieBuilder.append(cookie.name())
                    .append("=")
                    .append(cookie.value())
                    .append(";domain=")
                    .append(".chat.example")
                    .append(";path=/");
        }
        return cookieBuilder.toString();
    }

    public static void log(String msg) {

    }

}

package com.drarono.autoeasy.module.live.presenter;

import com.alibaba.fastjson.JSON;
import com.drarono.autoeasy.module.live.model.LiveChatMsg;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The chat connection of a live room: a WebSocket whose text frames are chat messages (JSON of
 * LiveChatMsg). The callback runs on the socket's own thread.
 */
public class LiveChatSocket {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .pingInterval(30, TimeUnit.SECONDS)
            .build();

    private WebSocket webSocket;

    public abstract static class LiveChatCallback {
        public abstract void onNewChat(LiveChatMsg msg);

        public abstract void onclosing(int code, String reason);

        public abstract void onclosed(int code, String reason);

        public abstract void onCocketError();
    }

    /**
     * Opens the connection, closing one opened before.
     */
    public void connect(String url, final LiveChatCallback callback) {
        close();
        Request request = new Request.Builder().url(url).build();
        webSocket = CLIENT.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onMessage(WebSocket socket, String text) {
                LiveChatMsg msg;
                try {
                    msg = JSON.parseObject(text, LiveChatMsg.class);
                } catch (Exception e) {
                    return;
                }
                if (msg != null && callback != null) {
                    callback.onNewChat(msg);
                }
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                if (callback != null) {
                    callback.onclosing(code, reason);
                }
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                if (callback != null) {
                    callback.onclosed(code, reason);
                }
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                if (callback != null) {
                    callback.onCocketError();
                }
            }
        });
    }

    public void close() {
        if (webSocket != null) {
            webSocket.close(1000, null);
            webSocket = null;
        }
    }
}

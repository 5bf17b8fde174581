package com.ralvadex.libcommon.net;

import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Opens web sockets on the shared client, so they carry its settings and cookies.
 */
public class SocketManager {

    private static final SocketManager INSTANCE = new SocketManager();

    public static SocketManager getInstance() {
        return INSTANCE;
    }

    public WebSocket connect(Request request, WebSocketListener listener) {
        return NetClientManager.getClient().newWebSocket(request, listener);
    }
}

package com.ralvadex.news.untils;

import presenter.ChatSocket;

/**
 * The message connection of one live room: connect opens the room's socket (closing the one
 * opened before), disconnect closes it. Messages reach the listener on the main thread.
 */
public class LiveSocketManager {

    private ChatSocket socket;

    public void connect(String url, ChatSocket.ChatSocketListener listener) {
        disconnect();
        socket = new ChatSocket();
        socket.connect(url, listener);
    }

    public void disconnect() {
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }
}

/*
 * Wraps one OkHttp WebSocket for a live chat. connect() hands a request and a listener to the
 * shared SocketManager. Each socket callback is re-posted to a main-thread Handler before it does
 * anything. Text and binary frames are parsed by Gson into a LiveNewMsgModel and passed to the
 * caller's ChatSocketListener. The webSocket field is written only inside those posted runnables:
 * it is set on open and cleared on close or failure. close() works with closeRequested, so a close
 * asked for before the socket opens is still carried out.
 */
package presenter;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.ralvadex.libcommon.net.SocketManager;
import com.ralvadex.libcommon.net.model.FakeCookie;
import com.ralvadex.live.model.LiveNewMsgModel;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;
import okhttp3.WebSocketListener;
import okio.ByteString;

public class ChatSocket {

    private Handler handler;

    /**
     * Null until onOpen runs, and null again after onClosed or onFailure. close() can act on the
     * socket directly only while this is set.
     */
    private okhttp3.WebSocket webSocket;

    /**
     * Set by close() and reset by each connect(). onOpen checks it to close a socket that opened
     * after close() was called.
     */
    private boolean closeRequested;

    public ChatSocket() {
        handler = new Handler(Looper.getMainLooper());
    }


    /**
     * A null listener makes the call return before any request is built, so nothing connects. Each
     * call creates a new WebSocketListener bound to the given listener.
     */
    public void connect(String url, final ChatSocketListener listener) {
        if (listener == null) {
            return;
        }
        Request request = new Request.Builder()
                .url(url)
                .build();
        WebSocketListener wsListener = new WebSocketListener() {
            @Override
            public void onOpen(okhttp3.WebSocket webSocket, final okhttp3.Response response) {
                handler.post(new java.lang.Runnable() {
                    @Override
                    public void run() {
                        String responses = null;
                        try {
                            // If reading the handshake body throws an IOException, it is printed
                            // and the log line gets null instead.
                            responses = response.body().string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        log("onSocketOpen" + responses);
                        // The field is set only once the socket opens, so a close() requested before
                        // that is applied here.
                        ChatSocket.this.webSocket = webSocket;
                        if (closeRequested) {
                            // 4000 lies in the range the WebSocket standard leaves to
                            // applications. close() uses the same code and reason.
                            webSocket.close(4000, "close");
                        }
                    }
                });
            }

            @Override
            public void onMessage(okhttp3.WebSocket webSocket, final String text) {

                handler.post(new java.lang.Runnable() {
                    @Override
                    public void run() {
                        log("onMessage-String-->" + text);
                        try {
                            // Parsing and the listener call share one try block. Malformed JSON or
                            // an exception thrown by the listener is printed, only that message is
                            // dropped, and later frames are unaffected.
                            listener.onMessage(new Gson().fromJson(text, LiveNewMsgModel.class));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

            }

            @Override
            public void onMessage(okhttp3.WebSocket webSocket, final ByteString bytes) {
                handler.post(new java.lang.Runnable() {
                    @Override
                    public void run() {
                        // Binary frames are decoded as UTF-8 and then handled the same way as text
                        // frames.
                        String text = bytes.utf8();
                        log("onMessage-ByteString-->" + text);
                        try {
                            listener.onMessage(new Gson().fromJson(text, LiveNewMsgModel.class));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onClosing(okhttp3.WebSocket webSocket, final int code, final String reason) {
                handler.post(new java.lang.Runnable() {
                    @Override
                    public void run() {
                        log("onClosing---> code:" + code + "  reason: " + reason);
                        // onClosing is forwarded, but the field is kept. It is cleared only when
                        // onClosed arrives.
                        listener.onClosing(code, reason);
                    }
                });

            }

            @Override
            public void onClosed(okhttp3.WebSocket webSocket, final int code, final String reason) {
                handler.post(new java.lang.Runnable() {
                    @Override
                    public void run() {
                        log("onSocketClosed---> code:" + code + "  reason: " + reason);
                        // Cleared before the listener is notified, so a close() called from inside
                        // onClosed finds no socket and only sets the flag.
                        ChatSocket.this.webSocket = null;
                        listener.onClosed(code, reason);
                    }
                });

            }

            @Override
            public void onFailure(okhttp3.WebSocket webSocket, final Throwable t, final okhttp3.Response response) {
                handler.post(new java.lang.Runnable() {
                    @Override
                    public void run() {
                        t.printStackTrace();
                        String responses = null;
                        try {
                            // OkHttp may pass no response on failure. Any exception from reading
                            // it, including that case, is caught and responses stays null.
                            responses = response.body().string();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ChatSocket.this.webSocket = null;
                        listener.onFailure();
                        log("onFailure---> Throwable:" + t.getMessage() + "  response: " + responses);
                    }
                });

            }
        };
        // Reset before connecting, so a close() from an earlier session does not immediately close
        // the new socket.
        closeRequested = false;
        SocketManager.getInstance().connect(request, wsListener);
    }

    /**
     * Joins the cookies as name=value pairs, each followed by a fixed domain attribute and path=/,
     * with "; " between cookies. An empty list yields an empty string.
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

    /**
     * Uses the host from HostResolver.lookup and falls back to the host parsed from the URL when
     * the lookup returns null.
     */
    private static String resolveHost(String webSocketUrl) {
        String hostHint = HostResolver.lookup(webSocketUrl);
        if (hostHint == null) {
            hostHint = Uri.parse(webSocketUrl).getHost();
        }
        return hostHint;
    }

    public void log(String msg) {

    }

    /**
     * Works even before the socket opens: the flag is kept, and onOpen closes the socket once it
     * arrives.
     */
    public void close() {
        closeRequested = true;
        if (webSocket != null) {
            webSocket.close(4000, "close");
        }
    }

    /**
     * All four callbacks reach the subclass on the main thread, through ChatSocket's handler.
     */
    public static abstract class ChatSocketListener {
        public abstract void onMessage(LiveNewMsgModel liveNewModel);

        public abstract void onClosing(int code, String reason);

        public abstract void onClosed(int code, String reason);

        public abstract void onFailure();
    }

}

/*
 * A Handler bound to a chosen Looper, the main Looper by default, that forwards each message
 * reaching handleMessage to an optional MessageCallback. A Handler.Callback passed to the
 * superclass sees messages before handleMessage does. quit() tears the handler down and also stops
 * a non-main Looper, such as one built by BackgroundLooperFactory.
 */
package presenter;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler可指定专门的线程，默认是Main(UI)线程
 */
public class CallbackHandler extends Handler {

    /**
     * Null when a constructor without a MessageCallback is used, and again after quit().
     */
    private MessageCallback callback;

    public CallbackHandler(Looper looper, MessageCallback callback) {
        super(looper);
        this.callback = callback;
    }

    public CallbackHandler(Looper looper) {
        super(looper);
    }

    public CallbackHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }

    public CallbackHandler(Looper looper, Callback callback, MessageCallback myCallback) {
        super(looper, callback);
        this.callback = myCallback;
    }

    /**
     * 默认在main thread里
     * @param callback
     */
    public CallbackHandler(Callback callback) {
        super(Looper.getMainLooper(), callback);
    }

    /**
     * 默认在main thread里
     * @param callback
     * @param myCallback
     */
    public CallbackHandler(Callback callback, MessageCallback myCallback) {
        super(Looper.getMainLooper(), callback);
        this.callback = myCallback;
    }

    /**
     * 默认在main thread里
     * @param myCallback
     */
    public CallbackHandler(MessageCallback myCallback) {
        super(Looper.getMainLooper());
        this.callback = myCallback;
    }

    /**
     * 默认在main thread里
     */
    public CallbackHandler() {
        super(Looper.getMainLooper());
    }

    /**
     * 指定其它thread or 默认在main thread
     * @param loopProvider
     * @param messageCallback
     */
    public CallbackHandler(LooperProvider loopProvider, MessageCallback messageCallback) {
        // With a BackgroundLooperFactory, each construction starts a separate HandlerThread that
        // keeps running until quit() stops its Looper.
        super(loopProvider.getLooper());
        this.callback = messageCallback;
    }

    @Override
    public void handleMessage(Message msg) {
        // Posted Runnables never reach this method, and a Handler.Callback that returns true
        // consumes the message first. Without a MessageCallback, the base Handler ignores the
        // message.
        if(callback != null) {
            callback.onMessage(msg);
        } else {
            super.handleMessage(msg);
        }
    }

    public static Message createMessage(int what, Object obj, int arg1, int arg2) {
        // Takes a recycled Message from the global pool instead of allocating a new one.
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        return msg;
    }

    public void quit() {
        // A null token matches everything, so every pending runnable and message on this handler
        // is dropped.
        removeCallbacksAndMessages(null);
        Looper looper = getLooper();
        // The main Looper is skipped because the main thread may not be quit; only loopers of
        // other threads are stopped.
        if(looper != null && looper != Looper.getMainLooper()) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                looper.quitSafely();
            } else {
                looper.quit();
            }
        }
        this.callback = null;
    }

}

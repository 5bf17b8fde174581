/*
 * Supplies a Looper from a newly started HandlerThread, so each call starts another thread; all of
 * these threads share one name.
 */
package presenter;

import android.os.HandlerThread;
import android.os.Looper;

/**
 * Thread里共用的factory, 用来生成不重复的thread
 */
public class BackgroundLooperFactory implements LooperProvider {

    private final static String threadName = "avi";

    @Override
    public Looper getLooper() {
        HandlerThread ht = new HandlerThread(threadName);
        // The thread must be started before getLooper(), which blocks until the new thread has
        // prepared its Looper.
        ht.start();
        return ht.getLooper();
    }
}

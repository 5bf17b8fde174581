/*
 * Supplies a looper on a fresh HandlerThread for each call; getLooper waits until the thread has
 * prepared it, and the thread runs until that looper is quit.
 */
package presenter;

import android.os.HandlerThread;
import android.os.Looper;

public class HandlerThreadLooperProvider implements LooperProvider2 {
  private static final String threadName = "bbd";

  @Override public Looper provideLooper() {
    HandlerThread handlerThread = new HandlerThread(threadName);
    handlerThread.start();
    return handlerThread.getLooper();
  }
}

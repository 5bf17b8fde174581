/*
 * Handler that hands each message to an optional MessageCallback2 and otherwise falls back to
 * Handler's own dispatch. The constructors pick the looper: one passed in, one from a
 * LooperProvider2, or the main looper when none is given. quitLooper clears this handler's pending
 * work, stops the looper unless it is the main one, and drops the callback.
 */
package presenter;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class CallbackHandler2 extends Handler {
  private MessageCallback2 messageCallback;

  public CallbackHandler2(Looper looper, MessageCallback2 messageCallback) {
    super(looper);

    this.messageCallback = messageCallback;
  }

  public CallbackHandler2(Looper looper) {
    super(looper);
  }

  public CallbackHandler2(Looper looper, Callback callback) {
    super(looper, callback);
  }

  public CallbackHandler2(Looper looper, Callback callback, MessageCallback2 messageCallback) {
    super(looper, callback);
    this.messageCallback = messageCallback;
  }

  public CallbackHandler2(Callback callback) {
    super(Looper.getMainLooper(), callback);
  }

  public CallbackHandler2(Callback callback, MessageCallback2 messageCallback) {
    super(Looper.getMainLooper(), callback);
    this.messageCallback = messageCallback;
  }

  public CallbackHandler2(MessageCallback2 messageCallback) {
    super(Looper.getMainLooper());
    this.messageCallback = messageCallback;
  }

  public CallbackHandler2() {
    super(Looper.getMainLooper());
  }

  public CallbackHandler2(LooperProvider2 looperProvider, MessageCallback2 messageCallback) {
    super(looperProvider.provideLooper());
    this.messageCallback = messageCallback;
  }

  /**
   * A Handler.Callback given to the constructor is asked first by Handler.dispatchMessage, and
   * this method runs only when that callback returns false.
   */
  @Override public void handleMessage(Message msg) {
    if (messageCallback != null) {
      messageCallback.onMessage(msg);
    } else {
      super.handleMessage(msg);
    }
  }

  public static Message createMessage(int what, Object object, int arg1, int arg2) {
    // Message.obtain takes a recycled Message from the global pool when one is available.
    Message message = Message.obtain();
    message.what = what;
    message.obj = object;
    message.arg1 = arg1;
    message.arg2 = arg2;
    return message;
  }

  /** 在Looper不是main looper的情况下，应该显式调用 */
  public void quitLooper() {
    this.removeCallbacksAndMessages(null);
    Looper looper = this.getLooper();
    // quitSafely, from API 18, still delivers messages already due before stopping, while quit
    // drops them all.
    if (looper != null && looper != Looper.getMainLooper()) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
        looper.quitSafely();
      } else {
        looper.quit();
      }
    }
    this.messageCallback = null;
  }
}

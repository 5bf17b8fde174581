/*
 * Receives each message that a CallbackHandler passes to its handleMessage.
 */
package presenter;

import android.os.Message;

public interface MessageCallback {
    void onMessage(Message msg);
}

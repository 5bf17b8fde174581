/*
 * Receives each message that a CallbackHandler2 handles while this callback is set on it.
 */
package presenter;

import android.os.Message;

public interface MessageCallback2 {
    void onMessage(Message msg);
}

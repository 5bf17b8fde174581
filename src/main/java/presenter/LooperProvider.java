/*
 * Abstracts where a Looper comes from, as consumed by a CallbackHandler constructor.
 */
package presenter;

import android.os.Looper;

public interface LooperProvider {

    Looper getLooper();

}

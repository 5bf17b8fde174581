/*
 * Supplies the Looper on which a CallbackHandler2 is built.
 */
package presenter;

import android.os.Looper;

public interface LooperProvider2 {
  Looper provideLooper();
}

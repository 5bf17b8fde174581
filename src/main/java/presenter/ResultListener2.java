/*
 * Callback that reports whether data was found, with a separate finish signal.
 */
package presenter;

public interface ResultListener2 {
    void onResult(boolean hasData);
    void onFinish();
}

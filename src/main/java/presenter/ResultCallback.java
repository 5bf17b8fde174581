/*
 * Receiver for a keyed success value or failure, plus an isAvailable flag.
 */
package presenter;

public interface ResultCallback<T> {
    boolean isAvailable();

    void onSuccess(String key, T data);

    void onFail(String key, Throwable throwable);
}

/*
 * Adds onLoading, a tagged signal that loading has begun, to DataCallback.
 */
package presenter;

public interface LoadingCallback<T> extends DataCallback<T> {
    void onLoading(String tag);
}

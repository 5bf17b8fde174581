/*
 * Extends ResultCallback with deliver, which hands keyed data to the callback.
 */
package presenter;

public interface DataCallback<T> extends ResultCallback<T> {
    void deliver(String key, T data);
}

/*
 * Wraps a value in a WeakReference, which is cleared once nothing else holds the value strongly;
 * subclasses define isAlive.
 */
package presenter;

import java.lang.ref.WeakReference;

public abstract class WeakValue<T> {
    protected WeakReference<T> reference;

    public WeakValue(T ref) {
        reference = new WeakReference<>(ref);
    }

    public T get() {
        return reference.get();
    }

    public abstract boolean isAlive();
}

/*
 * Holds an object through a WeakReference, cleared once no strong references remain; subclasses
 * decide what isValid means.
 */
package presenter;

import java.lang.ref.WeakReference;

public abstract class WeakReferenceHolder<T> {
    protected WeakReference<T> ref;

    public WeakReferenceHolder(T object) {
        ref = new WeakReference<T>(object);
    }

    public T get() {
        return ref.get();
    }

    public abstract boolean isValid();
}

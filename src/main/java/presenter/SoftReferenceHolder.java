/*
 * Holds an object through a SoftReference, which the collector may clear under memory pressure;
 * subclasses decide what isValid means.
 */
package presenter;

import java.lang.ref.SoftReference;

public abstract class SoftReferenceHolder<T> {
    private SoftReference<T> ref;

    public SoftReferenceHolder(T object) {
        ref = new SoftReference<T>(object);
    }

    public T get() {
        return ref.get();
    }

    // is the reference object still valid?
    public abstract boolean isValid();
}

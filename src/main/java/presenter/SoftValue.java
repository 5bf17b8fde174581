/*
 * Wraps a value in a SoftReference, which the collector may clear under memory pressure;
 * subclasses decide what alive means.
 */
package presenter;

import java.lang.ref.SoftReference;

public abstract class SoftValue<T> {
    private SoftReference<T> reference;

    public SoftValue(T ref) {
        this.reference = new SoftReference<>(ref);
    }

    public T get() {
        return reference.get();
    }

    public abstract boolean isAlive();
}

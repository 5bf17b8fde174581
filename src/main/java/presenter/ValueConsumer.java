/*
 * Rx Consumer that forwards each value to consume, which subclasses implement without a checked
 * exception.
 */
package presenter;

import io.reactivex.functions.Consumer;

import io.reactivex.annotations.NonNull;

public abstract class ValueConsumer<T> implements Consumer<T> {
    @Override
    public void accept(@NonNull T next) throws Exception {
        consume(next);
    }

    protected abstract void consume(T next);
}

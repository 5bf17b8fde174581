/*
 * Turns a Linker's class choice into a position within the binder array registered for one item
 * type.
 */
package com.ralvadex.ych.base.adapter;

import android.support.annotation.NonNull;

import java.util.Arrays;

final class LinkedIndexer<T> implements Indexer<T> {

    @NonNull private final Linker<T> linker;
    @NonNull private final ItemViewBinder<T, ?>[] binders;

    private LinkedIndexer(@NonNull Linker<T> linker,
                          @NonNull ItemViewBinder<T, ?>[] binders) {
        this.linker = linker;
        this.binders = binders;
    }

    @NonNull
    static <T> LinkedIndexer<T> of(@NonNull Linker<T> linker,
                                   @NonNull ItemViewBinder<T, ?>[] binders) {
        return new LinkedIndexer<>(linker, binders);
    }

    @Override
    public int indexOf(int position, @NonNull T item) {
        // Matching uses exact class equality, so a subclass of the linked binder class does not
        // match. With binders [A, B] and a linker returning B.class the result is 1; a class not
        // in the array raises IndexOutOfBoundsException listing the registered binders.
        Class<? extends ItemViewBinder<T, ?>> cls = linker.linkClass(position, item);

        for (int i = 0; i < binders.length; ++i) {
            if (binders[i].getClass().equals(cls)) {
                return i;
            }
        }

        throw new IndexOutOfBoundsException(
                String.format("%s is out of your registered binders'(%s) bounds.",
                        cls.getName(), Arrays.toString(binders)));
    }
}

package com.ralvadex.interactionbase.adapter.multitype.view;

import android.support.annotation.NonNull;

/**
 * The linker of a class with one binder: always its first registration.
 */
final class DefaultLinker<T> implements IndexLinker<T> {

    @Override
    public int index(int position, @NonNull T t) {
        return 0;
    }
}

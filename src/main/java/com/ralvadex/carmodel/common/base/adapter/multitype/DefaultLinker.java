package com.ralvadex.carmodel.common.base.adapter.multitype;

import android.support.annotation.NonNull;

/**
 * The linker of a class registered with one binder: always that binder.
 */
final class DefaultLinker<T> implements ItemLinker<T> {

    @Override
    public int index(int position, @NonNull T t) {
        return 0;
    }
}
